/*
 * Maps an integer case number, fixed at construction, to one small conversion or setup routine,
 * and runs that routine on the single untyped argument passed to invoke. Each branch casts the
 * argument to the type it expects, so a caller must pair each case number with a matching argument
 * or get a ClassCastException. Several branches rebuild text style objects from saved lists,
 * turning false or null entries into absent values through the matching saver. Others read JSON
 * fields, format attributes, find the hosting activity, or register singleton definitions in a
 * module.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsConfiguration

import attributes.Attribute

import app.di.dsl.DefinitionBindings as Bindings

import com.appodeal.ads.ExtraData
import com.appodeal.ads.ext.JsonObjectBuilder
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.startapp.sdk.internal.ha_2
import com.startapp.sdk.internal.q7_2

import composition.LocalScope
import composition.Locals

import connection.ConnectionApi
import connection.ConnectionApiImpl
import connection.ConnectionHelper

import androidx.datastore.core.CorruptionException

import definitions.Definition
import definitions.DefinitionBinding
import definitions.DefinitionKind

import modules.ModuleSpec as DiModule

import entries.Entry

import instance.DefinitionFactory as SingletonFactory

import textstyle.StyleValue
import textstyle.SynthesisValue
import androidx.compose.ui.text.font.FontWeight as WeightValue

import graphics.ColorConversions
import graphics.ColorValue
import graphics.ShadowValue

import grid.ItemScope
import grid.ItemSpan

import io.bidmachine.f1_2

import locales.LocaleValues

import org.json.JSONObject

import providers.IndexedProvider
import providers.ServiceProvider

import qualifiers.NamedQualifier

import registry.ScopeRegistry as Scopes

import semanticsext.SemanticsHelpers

import app.inject.ConnectionSessionManager as SessionManager
import session.SessionService

import textstyle.AlignValue
import textstyle.BaselineValue
import textstyle.BreakValue
import textstyle.DecorationValue
import textstyle.DirectionValue
import textstyle.GeometricTransform
import textstyle.HyphenValue
import textstyle.IndentValue
import textstyle.LineSpacing
import textstyle.LinearityValue
import textstyle.MotionValue

import units.UnitValue

/**
 * Runs one of several small function bodies, chosen by [caseId].
 * In the restored lists below, `false` marks a value that was not saved.
 */
class CaseDispatcher(val caseId: Int) : (Any?) -> Any? {
/**
 * The branch is chosen by caseId on every call, and no mutable state is kept between calls, so one
 * instance can be invoked repeatedly with different arguments.
 */
override fun invoke(p1: Any?): Any? {
    return when (caseId) {
        28 -> {
            SemanticsHelpers.reset(p1 as SemanticsConfiguration)
            Unit
        }
        27 -> {
            SemanticsHelpers.configure(p1 as SemanticsConfiguration, 0)
            Unit
        }
        26 -> {
            run {
                // The scope argument is read once; the loop below then walks the context it
                // yields.
                val scope = p1 as LocalScope
                var context =
                    Locals.read(
                        scope,
                        AndroidCompositionLocals_androidKt.b
                    ) as Context?
                var activity: Activity? = null
                // Unwrap context wrappers until an activity is found
                while (context is ContextWrapper) {
                    // An Activity is itself a ContextWrapper, so it is tested inside the loop
                    // before unwrapping further; for example, a wrapper around a wrapper around an
                    // activity stops on the second pass.
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    // Steps to baseContext; when the chain reaches a context that is not a
                    // wrapper, or null, the loop ends and the result stays null.
                    context = context.baseContext
                }
                activity
            }
        }
        25 -> {
            run {
                // Builds name=value text; for example, name id and value 7 give id=7.
                val attribute = p1 as Attribute
                "${attribute.name}=${attribute.value}"
            }
        }
        24 -> {
            run {
                val attribute = (p1 as Attribute)
                // The safe cast gives null when next is absent or is not an Attribute, which ends
                // any walk along the chain.
                attribute.next as? Attribute
            }
        }
        23 -> q7_2.a(p1 as Boolean)
        22 -> ha_2.a(p1 as String)
        21 -> ha_2.b(
            p1 as android.view.inputmethod.InputMethodSubtype
        )
        20 -> ha_2.a(
            p1 as android.view.inputmethod.InputMethodSubtype
        )
        19 -> {
            val exception = p1 as CorruptionException
            Log.w(
                "FirebaseSessions",
                "CorruptionException in session configs DataStore",
                exception
            )
            // After logging, the serializer's default configuration is returned as the value to
            // use in place of the unreadable data.
            SessionConfigsSerializer.defaultValue
        }
        18 -> {
            // Only checks the argument type; nothing is built, and Unit is returned.
            p1 as JsonObjectBuilder
            Unit
        }
        17 -> {
            run {
                // optString gives a fallback instead of throwing when status is missing, so
                // objects without the field still produce a String.
                val optString = (p1 as JSONObject).optString("status")
                optString
            }
        }
        16 -> {
            run {
                // Same lookup as case 17, yielding the same result for the same object.
                val optString = (p1 as JSONObject).optString("status")
                optString
            }
        }
        15 -> ExtraData.a(p1 as JsonObjectBuilder)
        14 -> {
            // Registers four root-scope singleton definitions in this module, one per service
            // type, each with its own provider.
            val module = p1 as DiModule
            module.register(
                SingletonFactory(
                    Definition(
                        Scopes.rootQualifier,
                        SessionManager::class,
                        NamedQualifier("CONNECTION_SESSION_MANAGER"),
                        FactoryDispatcher(28),
                        DefinitionKind.Singleton
                    )
                )
            )
            // Held in a variable so the same factory can be both registered and then bound to
            // ConnectionApi below.
            val apiFactory = SingletonFactory(
                Definition(
                    Scopes.rootQualifier,
                    ConnectionApiImpl::class,
                    null,
                    IndexedProvider(0),
                    DefinitionKind.Singleton
                )
            )
            module.register(apiFactory)
            // The binding attaches ConnectionApi as an extra type of the ConnectionApiImpl
            // definition, so the definition can also be found by the interface type.
            Bindings.bind(
                DefinitionBinding(module, apiFactory),
                ConnectionApi::class
            )
            module.register(
                SingletonFactory(
                    Definition(
                        Scopes.rootQualifier,
                        ConnectionHelper::class,
                        null,
                        FactoryDispatcher(29),
                        DefinitionKind.Singleton
                    )
                )
            )
            module.register(
                SingletonFactory(
                    Definition(
                        Scopes.rootQualifier,
                        SessionService::class,
                        null,
                        ServiceProvider(0.toByte(), 0),
                        DefinitionKind.Singleton
                    )
                )
            )
            Unit
        }
        13 -> {
            p1 as ItemScope
            // Cases 13, 11, 9 and 8 build the same span from ItemScope.defaultSpan; the scope
            // argument is only type-checked.
            ItemSpan(
                f1_2.a(ItemScope.defaultSpan)
            )
        }
        // Cases 12 and 10 both return the entry's value unchanged.
        12 -> ((p1 as Entry)).value
        11 -> {
            p1 as ItemScope
            ItemSpan(
                f1_2.a(ItemScope.defaultSpan)
            )
        }
        10 -> ((p1 as Entry)).value
        9 -> {
            p1 as ItemScope
            ItemSpan(
                f1_2.a(ItemScope.defaultSpan)
            )
        }
        8 -> {
            p1 as ItemScope
            ItemSpan(
                f1_2.a(ItemScope.defaultSpan)
            )
        }
        7 -> {
            // Only type-checks the flag and returns Unit.
            p1 as Boolean
            Unit
        }
        6 -> {
            run {
                // Destructuring reads the first two elements, a LinearityValue then a Boolean; a
                // shorter list throws, and extra elements are ignored.
                val (r2, boolean) =
                    p1 as List<Any?>
                MotionValue(
                    (r2 as LinearityValue).value,
                    boolean as Boolean
                )
            }
        }
        5 -> BreakValue(p1 as Int)
        4 -> {
            val list = p1 as List<Any?>
            // Only the flag at index 0 reaches the result; index 1 must still be a
            // ParagraphOption, or the cast throws.
            val includePadding = list[0] as Boolean
            list[1] as ParagraphOption
            PlatformParagraphOptions(includePadding)
        }
        3 -> {
            val list = p1 as List<Any?>
            // Color is saved as an Int, and false means unspecified; a null entry throws because
            // of !!.
            val colorRaw = list[0]!!
            // For example, false gives ColorValue.unspecified, while an Int goes through
            // ColorConversions.fromInt before being unwrapped.
            val color = (if (colorRaw == false) ColorValue(ColorValue.unspecified) else ColorValue(ColorConversions.fromInt(colorRaw as Int))).value
            // Font size must be present; it is restored through the unit saver and unwrapped to
            // its raw value.
            val fontSize = (Savers.unitSaver.restore(list[1]!!) as UnitValue).value
            val weightRaw = list[2]
            // Optional fields share one rule: false or null give null, and anything else goes
            // through the matching saver; for example, list[2] = false gives no weight.
            val weight = if (weightRaw == false || weightRaw == null) null else Savers.weightSaver.restore(weightRaw) as WeightValue?
            val style = list[3] as StyleValue?
            val synthesis = list[4] as SynthesisValue?
            val featureSettings = list[6] as String?
            val letterSpacing = (Savers.unitSaver.restore(list[7]!!) as UnitValue).value
            val baselineRaw = list[8]
            val baseline = if (baselineRaw == false || baselineRaw == null) null else Savers.baselineSaver.restore(baselineRaw) as BaselineValue?
            val transformRaw = list[9]
            val transform = if (transformRaw == false || transformRaw == null) null else Savers.transformSaver.restore(transformRaw) as GeometricTransform?
            val localeRaw = list[10]
            val locales = if (localeRaw == false || localeRaw == null) null else Savers.localeSaver.restore(localeRaw) as LocaleValues?
            val backgroundRaw = list[11]!!
            // Background follows the same rule as the color at index 0.
            val background = (if (backgroundRaw == false) ColorValue(ColorValue.unspecified) else ColorValue(ColorConversions.fromInt(backgroundRaw as Int))).value
            val decorationRaw = list[12]
            val decoration = if (decorationRaw == false || decorationRaw == null) null else Savers.decorationSaver.restore(decorationRaw) as DecorationValue?
            val shadowRaw = list[13]
            val shadow = if (shadowRaw == false || shadowRaw == null) null else Savers.shadowSaver.restore(shadowRaw) as ShadowValue?
            SpanAttributes(
                color,
                fontSize,
                weight,
                style,
                synthesis,
                null,
                featureSettings,
                letterSpacing,
                baseline,
                transform,
                locales,
                background,
                decoration,
                shadow,
                49184
            )
        }
        2 -> {
            val list = p1 as List<Any?>
            // Alignment and direction are stored as wrapped values and unwrapped directly, without
            // a saver.
            val align = (list[0] as AlignValue).value
            val direction = (list[1] as DirectionValue).value
            // Line height is required and restored through the unit saver.
            val lineHeight = (Savers.unitSaver.restore(list[2]!!) as UnitValue).value
            val indentRaw = list[3]
            val indent = if (indentRaw == false || indentRaw == null) null else Savers.indentSaver.restore(indentRaw) as IndentValue?
            val platformRaw = list[4]
            // Platform options come from the platform saver rather than the common one, and false
            // or null again mean absent.
            val platformStyle = if (platformRaw == false || platformRaw == null) null else PlatformSavers.platformStyleSaver.restore(platformRaw) as PlatformParagraphOptions?
            val spacingRaw = list[5]
            val lineSpacing = if (spacingRaw == false || spacingRaw == null) null else Savers.lineSpacingSaver.restore(spacingRaw) as LineSpacing?
            val breakRaw = list[6]
            // Line break is required: a false or null entry makes !! throw NullPointerException.
            val lineBreak = (if (breakRaw == false || breakRaw == null) null else PlatformSavers.breakSaver.restore(breakRaw) as BreakValue?)!!.value
            val hyphens = (list[7] as HyphenValue).value
            val motionRaw = list[8]
            // Motion is optional and restored through the platform saver, like the platform
            // options above.
            val motion = if (motionRaw == false || motionRaw == null) null else PlatformSavers.motionSaver.restore(motionRaw) as MotionValue?
            ParagraphAttributes(
                align,
                direction,
                lineHeight,
                indent,
                platformStyle,
                lineSpacing,
                lineBreak,
                hyphens,
                motion
            )
        }
        1 -> {
            val list = p1 as List<Any?>
            // Index 0 must be the ad type string; index 1 holds optional styles, which are
            // restored only when the entry is not false or null.
            val adType = list[0] as String
            val recordType = list[1]
            AdStatsRecord(
                adType,
                if (recordType == false || recordType == null) null else Savers.linkStylesSaver.restore(recordType) as LinkStyles?
            )
        }
        0 -> {
            // Wraps the string as it is, with no checks on its content.
            StringAnnotation(p1 as String)
        }
        else -> {
            // Any caseId without a branch, such as 29 or -1, halves a Float argument; for example,
            // 3.0f gives 1.5f.
            val y = p1 as Float
            y * 0.5f
        }
    }
}
}
