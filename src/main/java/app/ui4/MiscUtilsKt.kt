/*
 * Groups unrelated helpers: composable functions, serialization format checks, an ad unit config
 * parser, network state lookups, saved-state owner tagging on views, reflection lookups and
 * bit-stream readers. Each composable opens a restart group and builds change bits for its
 * parameters. It then either emits content or skips to the group end, and finally registers a
 * block that re-runs it with the same arguments. The network lookups lock the map they are called
 * on. The bit readers share one BitReader, so every read or skip must happen in the exact order
 * the stream was written.
 */
@file:JvmName("MiscUtilsKt")

package app.ui4

import adunits.AdUnitConfig
import adunits.AdUnitItem
import android.net.Network
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.layout.b_2
import app.ads.coroutines.AllInvocation
import app.compose.util.ComposableLambda
import app.compose.util.ComposerUtils
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import app.network2.NetState
import app.network2.NetType
import app.state.AlertDialogHost
import app.state.SurfaceHost
import app.ui.SwitchFunction2
import app.ui.vpn.AlertDialogContent
import bits.BitReader
import calls.Caller
import com.cytabex.vpntube.R
import com.google.common.math.IntMath
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import graphics.Shape
import div.TextConcat
import io.bidmachine.AdsFormat
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import jsonutil.JsonUtils
import kotlin.Lazy
import layout.DefaultDensity
import measure.Density
import media.ExoLogger
import modifier.Modifier
import modifier.ModifierUtils
import modifier.SettingsCompanion
import node.ComposeNode
import org.json.JSONObject
import reflect.ReflectFunction
import reflect.ReflectProperty
import reflection.ReflectionUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.Updater
import savedstate.SavedStateRegistryOwner
import shapes.CornerShape
import shapes.ShapeSpec
import tasks.Invokable
import typemap.ClassMapper
import codegen.metadata.PrimitiveType
import codegen.metadata.PrimitiveTypes
import types.TypeNames
import views.ViewHelper

fun composeGroupedPanel(
    modifier: Modifier,
    composableContent: ComposableLambda,
    leadingContent: Function2<Composer, Int, Unit>,
    trailingContent: Function2<Composer, Int, Unit>,
    surfaceShape: Shape,
    color: Long,
    tonalElevation: Float,
    backgroundColor: Long,
    borderBaseColor: Long,
    paddingValues: Long,
    iconTintColor: Long,
    shape1: ShapeSpec,
    shape2: ShapeSpec,
    shape3: ShapeSpec,
    shape4: ShapeSpec,
    composer: Composer,
    flags: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(367250619)
    // Each parameter gets a pair of bits: the higher bit when the composer reports a change, the
    // lower bit otherwise. For example, a changed color adds 1048576 and an unchanged one adds
    // 524288.
    val dirty = flags or 6 or
            (if (composerImpl.changedInstance(leadingContent)) 2048 else 1024) or
            (if (composerImpl.changedInstance(trailingContent)) 16384 else 8192) or
            (if (composerImpl.changed(surfaceShape)) 131072 else 65536) or
            (if (composerImpl.changed(color)) 1048576 else 524288) or
            (if (composerImpl.changed(backgroundColor)) 67108864 else 33554432) or
            (if (composerImpl.changed(borderBaseColor)) 536870912 else 268435456)
    val dirty1 = (if (composerImpl.changed(paddingValues)) 4 else 2) or
            (if (composerImpl.changed(iconTintColor)) 32 else 16) or
            (if (composerImpl.changed(shape1)) 256 else 128) or
            // Adds fixed bits for the parameter slots that are not checked individually.
            0x36c00

    val effectiveModifier: Modifier
    val effectiveShape2: ShapeSpec
    val effectiveShape3: ShapeSpec
    val effectiveShape4: ShapeSpec
    // Skipping is possible only when bit 0 of dirty is clear and every masked slot shows the
    // "unchanged" pattern. Any changed parameter makes one of the comparisons differ, so the
    // content runs again.
    if (composerImpl.shouldExecute(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x0012493) != 74898
        )
    ) {
        // The three corner shapes are rebuilt on every run, and the shape2 to shape4 arguments are
        // not read on this path.
        val shape5 = b_2.c(16f)
        val shape6 = b_2.c(16f)
        val shape7 = b_2.c(24f)
        val restartLambda = ComposerUtils.composableLambdaInstance(
            -1390193834,
            AppItem(
                shape1,
                leadingContent,
                trailingContent,
                borderBaseColor,
                shape5,
                paddingValues,
                shape6,
                iconTintColor,
                shape7,
                backgroundColor,
                composableContent
            ),
            composerImpl
        )
        // Shifting by 12 moves the change bits for surfaceShape and color into the positions the
        // surface call expects. The surfaceShape bits 65536 and 131072 become 16 and 32, inside
        // mask 0x70, and the color bits 524288 and 1048576 become 128 and 256, inside mask 0x380.
        val shiftedFlags = dirty shr 12
        SurfaceHost.surface(
            SettingsCompanion,
            surfaceShape,
            color,
            0L,
            tonalElevation,
            0.0f,
            null,
            restartLambda,
            composerImpl,
            ((shiftedFlags and 0x70) or 0x00c00006) or (shiftedFlags and 0x380) or 0x6000,
            104
        )
        // These values are stored so that the restart block below replays the same modifier and
        // shapes that this run used.
        effectiveModifier = SettingsCompanion
        effectiveShape2 = shape5
        effectiveShape3 = shape6
        effectiveShape4 = shape7
    } else {
        // On skip, the caller's original modifier and shapes are kept so that a later restart
        // still receives them unchanged.
        composerImpl.skipToGroupEnd()
        effectiveModifier = modifier
        effectiveShape2 = shape2
        effectiveShape3 = shape3
        effectiveShape4 = shape4
    }
    // A null result means no restart scope was recorded, so no block is attached.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ComposeLambdaWithStyle(
            effectiveModifier,
            composableContent,
            leadingContent,
            trailingContent,
            surfaceShape,
            color,
            tonalElevation,
            backgroundColor,
            borderBaseColor,
            paddingValues,
            iconTintColor,
            shape1,
            effectiveShape2,
            effectiveShape3,
            effectiveShape4,
            flags
        )
    }
}

fun showAlertDialog(
    title: String?,
    text: Function2<Composer, Int, Unit>,
    icon: Function2<Composer, Int, Unit>?,
    confirmButton: Function2<Composer, Int, Unit>?,
    shape: ShapeSpec?,
    onDismissRequest: Function0<Unit>,
    composer: Composer,
    flags: Int,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-548529169)
    // Bit 1 of changed marks title as defaulted. In that case its slot is forced to 6 instead of
    // asking the composer, and title is replaced with null further down.
    val changed2 = changed and 1
    var composedFlags = flags
    if (changed2 != 0) {
        composedFlags = composedFlags or 0x00000006
    } else {
        composedFlags = composedFlags or (if (composerImpl.changed(title)) 4 else 2)
    }
    // Bits 4, 8 and 16 of changed mark icon, confirmButton and shape as defaulted. When the
    // caller's flags already carry bits for a slot, that slot is left as it is and the composer is
    // not asked.
    val defaultWhenIconIsNull = if (changed and 0x00000004 != 0) {
        composedFlags or 0x00000180
    } else if (flags and 0x00000180 == 0) {
        composedFlags or (if (composerImpl.changedInstance(icon)) 256 else 128)
    } else {
        composedFlags
    }
    val defaultWhenConfirmButtonIsNull = if (changed and 0x00000008 != 0) {
        defaultWhenIconIsNull or 0x00000c00
    } else if (flags and 0x00000c00 == 0) {
        defaultWhenIconIsNull or (if (composerImpl.changedInstance(confirmButton)) 2048 else 1024)
    } else {
        defaultWhenIconIsNull
    }
    val shapeDefault = changed and 0x00000010
    val defaultWhenShapeIsNull = if (shapeDefault != 0) {
        defaultWhenConfirmButtonIsNull or 0x00006000
    } else {
        defaultWhenConfirmButtonIsNull or (if (composerImpl.changed(shape)) 16384 else 8192)
    }
    val dirty = if (flags and 0x00030000 == 0) {
        defaultWhenShapeIsNull or (if (composerImpl.changedInstance(onDismissRequest)) 131072 else 65536)
    } else {
        defaultWhenShapeIsNull
    }

    var resolvedTitle = title
    var resolvedIcon = icon
    var resolvedConfirmButton = confirmButton
    var alertDialogShape = shape
    // Skipping requires bit 0 clear and every masked slot in its "unchanged" state. Otherwise the
    // defaults are applied and the dialog is emitted.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x00012493) != 74898)) {
        if (changed2 != 0) {
            resolvedTitle = null
        }
        if (changed and 0x00000004 != 0) {
            resolvedIcon = null
        }
        if (changed and 0x00000008 != 0) {
            resolvedConfirmButton = null
        }
        if (shapeDefault != 0) {
            // A defaulted shape becomes a corner shape with all four corners set to 24.
            alertDialogShape = CornerShape(24f, 24f, 24f, 24f)
        }
        val dialogContent = AlertDialogContent(
            resolvedTitle,
            text,
            alertDialogShape,
            resolvedConfirmButton,
            resolvedIcon
        )
        AlertDialogHost.alertDialog(
            onDismissRequest,
            SettingsCompanion,
            null,
            ComposerUtils.composableLambdaInstance(837779369, dialogContent, composerImpl),
            composerImpl,
            (dirty shr 15) and 0x0000000e or 0x00000c30,
            4
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block receives the resolved values together with the original flags and
        // changed, so the defaults are applied again on the next run.
        endRestartGroup.block = ComposeContentLambda(
            resolvedTitle,
            text,
            resolvedIcon,
            resolvedConfirmButton,
            alertDialogShape,
            onDismissRequest,
            flags,
            changed
        )
    }
}

fun hashedContainer(modifier: Modifier, content: ComposableLambda, composer: Composer, flags: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1854833411)
    val dirty = flags or (if (composerImpl.changed(modifier)) 4 else 2)

    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x00000013) != 18)) {
        // A Density is remembered once per group: on the first run the slot is empty,
        // DefaultDensity is stored, and later runs reuse it.
        var remembered = composerImpl.rememberedValue()
        if (remembered === ComposerEmpty.Empty) {
            remembered = DefaultDensity
            composerImpl.updateRememberedValue(remembered)
        }
        val density = remembered as Density
        val groupsNoCompute = composerImpl.compoundKeyHash
        val compoundKeyHash = groupsNoCompute.hashCode()
        val compositionContext = composerImpl.compositionContext
        val modifiedModifier = ModifierUtils.materialize(composerImpl, modifier)
        val ctor = ComposeNode.nodeFactory
        // While the composer is inserting, a new node is created from the factory. Otherwise the
        // existing node at this position is reused.
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(ctor)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, density, ComposeNode.setDensity)
        Updater.set(composerImpl, compositionContext, ComposeNode.setCompositionContext)
        val setter = ComposeNode.updateKey
        // The key is written when the node is new or when the remembered value differs from the
        // current compound key hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != Integer.valueOf(compoundKeyHash)) {
            TextConcat.updateIfChanged(compoundKeyHash, composerImpl, compoundKeyHash, setter)
        }
        Updater.set(composerImpl, modifiedModifier, ComposeNode.setModifier)
        // Children are composed after the node's density, context, key and modifier have been set,
        // and before endNode closes it.
        content.invoke(composerImpl, 0x00000006)
        composerImpl.endNode(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // On recomposition the block re-invokes the container with the same modifier and content.
        endRestartGroup.block = SwitchFunction2(21, modifier, content)
    }
}

// Collects the actions registered through the invokable and runs each of them;
// the first failure is rethrown with any later failures attached as suppressed.
suspend fun invokeAllSuspending(list: List<*>, invokable: Invokable) {
    val functionList = ArrayList<suspend () -> Unit>()
    val allInvocation = AllInvocation(list, functionList, null)
    invokable.execute(allInvocation)
    var firstException: Throwable? = null
    val iterator = functionList.iterator()
    while (iterator.hasNext()) {
        val function = iterator.next()
        try {
            function()
        } catch (e: Throwable) {
            if (firstException == null) {
                firstException = e
            } else {
                firstException.addSuppressed(e)
            }
        }
    }
    if (firstException != null) {
        throw firstException
    }
}

fun Decoder.requireJsonDecoder(): JsonDecoder {
    // Fails fast with IllegalStateException for any decoder that does not belong to the Json
    // format, and names the actual decoder class in the message.
    val jsonDecoder = this as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}")
    return jsonDecoder
}

fun Encoder.requireJsonEncoder(): JsonEncoder {
    // Same check as requireJsonDecoder, applied to encoders.
    val jsonEncoder = this as? JsonEncoder
        ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}")
    return jsonEncoder
}

/**
 * When mapPrimitive is true the argument must be a PrimitiveTypes, or the cast throws. Only a
 * PrimitiveType that has a JVM type is mapped to a type name; every other input is returned
 * unchanged.
 */
fun resolveInternalType(possiblyPrimitiveType: Any, mapPrimitive: Boolean): Any {
    return if (!mapPrimitive) {
        possiblyPrimitiveType
    } else {
        when (val type = possiblyPrimitiveType as PrimitiveTypes) {
            is PrimitiveType -> {
                val jvmClass = type.jvmType
                if (jvmClass != null) {
                    val mappedClassString = ClassMapper.mapClass(jvmClass.packageName()).internalName()
                    TypeNames.fromName(mappedClassString)
                } else {
                    possiblyPrimitiveType
                }
            }
            else -> possiblyPrimitiveType
        }
    }
}

fun parseAdUnitConfig(config: JSONObject): AdUnitConfig? {
    return try {
        // A missing "format", "ad_unit_id" or "units" key throws, and the outer catch turns that
        // into a null result. An unknown format name yields null through byRemoteName.
        val formatStr = config.getString("format")
        AdsFormat.byRemoteName(formatStr)?.let { format ->
            val unitId = config.getString("ad_unit_id")
            val itemsList = ArrayList<AdUnitItem?>()
            val jsonArray = config.getJSONArray("units")
            var index = 0
            while (index < jsonArray.length()) {
                val unitJson = jsonArray.getJSONObject(index)
                // A unit without a non-empty "score" and "price", or one whose values fail to
                // parse as floats, adds null rather than being dropped. For example, three units
                // where one lacks "price" give a list of three with one null entry.
                val mapResult = try {
                    val parsedMap = JsonUtils.toMap(unitJson)
                    if (!parsedMap.isEmpty()) {
                        val scoreObj = parsedMap["score"] as String?
                        if (!TextUtils.isEmpty(scoreObj)) {
                            val priceObj = parsedMap["price"] as String?
                            if (!TextUtils.isEmpty(priceObj)) {
                                AdUnitItem(unitId, scoreObj!!.toFloat(), priceObj!!.toFloat(), parsedMap)
                            } else null
                        } else null
                    } else null
                } catch (e: Throwable) {
                    null
                }
                itemsList.add(mapResult)
                index++
            }
            // Because each unit adds an entry, the list is empty only when the "units" array
            // itself is empty.
            if (itemsList.isEmpty()) {
                null
            } else {
                // The cache size falls back to 2 when "cache_size" is absent or not an int.
                val cacheSize = config.optInt("cache_size", 2)
                AdUnitConfig(format, itemsList, cacheSize)
            }
        }
    } catch (e: Throwable) {
        null
    }
}

fun ConcurrentHashMap<Network, NetState>.findEntryByKey(netType: NetType?): NetState? {
    // Scans the entries while holding the map's own monitor and returns the first value whose
    // netType equals the argument, in iteration order. A null netType matches values whose netType
    // is null.
    synchronized(this) {
        for (entry in entries) {
            val value: NetState = entry.value ?: continue
            if (value.netType == netType) {
                return value
            }
        }
        return null
    }
}

fun findSavedStateOwner(view: View): SavedStateRegistryOwner? {
    var currentView: View? = view
    // Walks from the view up through each View parent and returns the nearest owner tagged on any
    // ancestor. The walk ends with null when a parent is not a View.
    while (currentView != null) {
        val tag = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
        val retrievedOwner = tag as? SavedStateRegistryOwner
        if (retrievedOwner != null) {
            return retrievedOwner
        }
        val parent = ViewHelper.getParent(currentView)
        currentView = if (parent is View) parent else null
    }
    return null
}

fun getBackingField(property: ReflectProperty): Field? {
    val propertyImplementation = ReflectionUtils.toPropertyImpl(property)
    // The property's delegate is cast to Lazy and read, which computes the Field on first access.
    // A property that cannot be resolved gives null.
    return if (propertyImplementation != null) (propertyImplementation.delegate as Lazy<*>).value as Field?
    else null
}

fun getJavaMethod(function: ReflectFunction): Method? {
    var caller: Caller? = null
    val dependencyContainer = ReflectionUtils.toDependencyContainer(function)
    if (dependencyContainer != null) {
        caller = dependencyContainer.getCaller()
    }
    // Returns null when no dependency container or caller is found, or when the caller's member is
    // not a Method, such as a constructor.
    val member = if (caller != null) caller.member() else null
    return if (member is Method) member else null
}

fun NetworkCapabilities.hasAllTransports(vararg transportTypes: Int): Boolean {
    // An empty argument list returns false rather than true. Otherwise every listed transport must
    // be present; for example, with two types where the second is missing, the loop stops there
    // and returns false.
    return if (transportTypes.isNotEmpty()) {
        var hasAll = true
        for (type in transportTypes) {
            if (!hasTransport(type)) {
                hasAll = false
                break
            }
        }
        hasAll
    } else false
}

fun NetworkCapabilities.hasRequiredCapabilities(): Boolean {
    val requiredCapabilities = intArrayOf(12, 16)
    // Both capabilities must be present; the first missing one returns false.
    for (cap in requiredCapabilities) {
        if (!hasCapability(cap)) {
            return false
        }
    }
    return true
}

// Reads a value whose first field, when all ones, continues into a second field
// and then a third; returns -1 when the reader runs out of bits.
fun readExtendedBits(reader: BitReader, width1: Int, width2: Int, width3: Int): Int {
    // Widths above 31 would overflow the shifts below. The checked addition rejects widths whose
    // largest possible total does not fit in an Int.
    ExoLogger.check(Math.max(Math.max(width1, width2), width3) <= 31)
    val max1 = (1 shl width1) - 1
    val max2 = (1 shl width2) - 1
    IntMath.checkedAdd(IntMath.checkedAdd(max1, max2), 1 shl width3)

    return if (reader.bitsLeft() < width1) {
        -1
    } else {
        val val1 = reader.readBits(width1)
        // Only a field read at its all-ones value continues into the next field. With widths 5, 8
        // and 16, a first field of 31 followed by 10 gives 41, and 31 followed by 255 gives 286
        // plus the third field.
        if (val1 != max1) {
            val1
        } else {
            if (reader.bitsLeft() < width2) {
                -1
            } else {
                val val2 = reader.readBits(width2)
                val sum1 = val1 + val2
                if (val2 != max2) {
                    sum1
                } else {
                    if (reader.bitsLeft() < width3) {
                        -1
                    } else {
                        val val3 = reader.readBits(width3)
                        sum1 + val3
                    }
                }
            }
        }
    }
}

fun ConcurrentHashMap<Network, NetState>.getCacheForNetwork(network: Network): NetState? {
    synchronized(this) {
        // Reads under the same monitor used by findEntryByKey, so a lookup never overlaps a scan.
        return this[network]
    }
}

fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) {
    // Stores the owner where findSavedStateOwner looks for it. Passing null clears the tag on this
    // view only.
    view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

fun readHeaderFlags(reader: BitReader) {
    // The first 11 bits are skipped. Both flag bits are then read before either optional skip, so
    // a header takes between 13 and 24 bits.
    reader.skipBits(3)
    reader.skipBits(8)
    val readBool = reader.readBool()
    val readBool2 = reader.readBool()
    if (readBool) {
        reader.skipBits(5)
    }
    if (readBool2) {
        reader.skipBits(6)
    }
}

fun readCompressedBlock(reader: BitReader) {
    // The 2-bit mode picks the layout. Mode 0 skips a fixed 6 bits, and mode 3 returns after the
    // count is read.
    val bitsRead = reader.readBits(2)
    if (bitsRead == 0) {
        reader.skipBits(6)
        return
    }
    // The count uses widths 5, 8 and 16. If readExtendedBits runs out of bits it returns -1, which
    // makes the count 0. In mode 1 a count of 3 skips 21 bits.
    val prevCount = readExtendedBits(reader, 5, 8, 16) + 1
    if (bitsRead == 1) {
        reader.skipBits(prevCount * 7)
        return
    }
    if (bitsRead != 2) return

    val is6BitWidth = reader.readBool()
    val maxIndex: Int
    val bitsDenom: Int
    val indexBits: Int

    // A set flag selects 8-bit indexes scaled by 1, and a clear flag selects 6-bit indexes scaled
    // by 5. For example, a 6-bit index of 12 gives a delta of 60.
    if (is6BitWidth) {
        bitsDenom = 1
        maxIndex = 7
        indexBits = 8
    } else {
        bitsDenom = 5
        maxIndex = 5
        indexBits = 6
    }

    var i = 0
    while (i < prevCount) {
        val delta: Int
        // A set bit marks an entry that skips 7 bits and has a delta of 0, so no extra bits or
        // trailing flag are read for it.
        if (reader.readBool()) {
            reader.skipBits(7)
            delta = 0
        } else {
            // Because of short-circuiting, the second field is read only when the 2-bit field
            // equals 3. One extra bit is skipped only when that second field is non-zero.
            if (reader.readBits(2) == 3 && reader.readBits(maxIndex) * bitsDenom != 0) {
                reader.skipBit()
            }
            delta = reader.readBits(indexBits) * bitsDenom
            // Extra bits are read only for a delta other than 0 or 180. The check in the loop
            // condition below uses the same rule, so the two must stay in step.
            if (delta != 0 && delta != 180) {
                reader.skipBit()
            }
            reader.skipBit()
        }

        // A set flag here makes this entry also account for the following one
        if (delta != 0 && delta != 180 && reader.readBool()) {
            i++
        }
        i++
    }
}
