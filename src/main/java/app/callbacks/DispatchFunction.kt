/*
 * Bundles three unrelated four-argument callbacks, chosen by kind: 0 binds a PendingQuery's stored
 * arguments and returns an SQLiteCursor, 1 resolves a Typeface for a ParagraphState, and any other
 * value emits a themed status label through the UI composer and returns Unit. captured holds the
 * receiver or default text each branch needs and is cast to the type that branch expects, so
 * pairing a kind with the wrong captured value fails with ClassCastException. The class keeps no
 * state of its own; only branch 1 writes back, into the ParagraphState it was given.
 */
package app.callbacks

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.common.ResourceStrings
import app.composition.UiComposer
import app.composition.UiComposerImpl
import app.database.PendingQuery
import app.functions.QuadFunction
import app.lambda.DefaultFontResolver
import app.lambda.FontFamilyKey
import app.lambda.FontStyleSpec
import app.lambda.FontSynthesisSpec
import app.lambda.FontWeightSpec
import app.lambda.ImmutableTypefaceOutcome
import app.paragraph.ParagraphState
import app.query.QueryArguments
import app.status.ConnectedStatus
import app.status.ConnectingStatus
import app.status.ConnectionStatus
import app.status.CustomStatus
import app.status.DisconnectedStatus
import app.status.DisconnectingStatus
import app.status.PreparingStatus
import app.theme.ColorLocal
import app.theme.TextComposables
import app.theme.ThemeColors
import app.theme.ThemeTypography
import app.theme.TypographyLocal
import io.sentry.g3_2

/** Four-argument callback whose behaviour is selected by [kind]. */
class DispatchFunction(val captured: Any?, val kind: Int) : QuadFunction<Any?, Any?, Any?, Any?, Any> {
  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any {
    return when (kind) {
      0 -> {
        // Cursor factory: binds the stored arguments to the compiled query.
        val receiver = captured as PendingQuery
        val db = arg1 as SQLiteDatabase?
        val driver = arg2 as SQLiteCursorDriver?
        val editTable = arg3 as String?
        val query = arg4 as SQLiteQuery
        val stmt: SupportSQLiteProgram = FrameworkSQLiteProgram(query)
        val wrapper = receiver.query as QueryArguments
        // SQLite parameter indices start at 1, so slot 0 of every QueryArguments array is skipped;
        // the type code at slot i chooses which array is read at that same index, e.g.
        // bindingTypes[2] == 2 binds doubleBindings[2] as parameter 2. Codes other than 1 to 5
        // leave that parameter unbound.
        for (i in 1 until wrapper.bindingTypes.size) {
          when (wrapper.bindingTypes[i]) {
            1 -> stmt.bindLong(i, wrapper.longBindings[i])
            2 -> stmt.bindDouble(i, wrapper.doubleBindings[i])
            // A null entry in a type-3 or type-4 slot throws NullPointerException here.
            3 -> stmt.bindString(i, wrapper.stringBindings[i]!!)
            4 -> stmt.bindBlob(i, wrapper.blobBindings[i]!!)
            5 -> stmt.bindNull(i)
          }
        }
        // Built only after the loop because the binds went into this same SQLiteQuery through the
        // wrapping program.
        SQLiteCursor(driver, editTable, query)
      }
      1 -> {
        // Resolves a typeface; results that are not immutable are tracked on the receiver.
        val receiver = captured as ParagraphState
        val index = arg1 as FontFamilyKey
        val compressor = arg2 as FontWeightSpec
        val sizePair = arg3 as FontStyleSpec
        val otherSizePair = arg4 as FontSynthesisSpec
        val result = (receiver.fontResolver as DefaultFontResolver).resolve(
          index,
          compressor,
          sizePair.value,
          otherSizePair.value
        )
        val typeface: Typeface
        // A non-immutable outcome is handed, with the previous resolvedTypefaces, to a new g3_2
        // that replaces that field, and the typeface is taken from that new object; an immutable
        // outcome yields its value directly.
        if (result !is ImmutableTypefaceOutcome) {
          val tracker = g3_2(result, receiver.resolvedTypefaces)
          receiver.resolvedTypefaces = tracker
          typeface = tracker.d as Typeface
        } else {
          typeface = result.value as Typeface
        }
        typeface
      }
      else -> {
        // Label shown for the current status target of an animated transition.
        var label = captured as String
        // arg1 is not read; arg2 carries the status and arg3 the composer used for groups and
        // locals.
        val chartData = arg2 as ConnectionStatus
        val barModifier = arg3 as UiComposer
        val group = barModifier as UiComposerImpl

        // Each listed status swaps label for its string resource, while CustomStatus keeps
        // captured as the text. Every branch ends the group it started before leaving, including
        // the unmatched one before it throws, so starts and ends stay paired.
        when (chartData) {
            is PreparingStatus -> {
              group.startGroup(861057922)
              label = ResourceStrings.stringResource(2131952304, group)
              group.end(false)
            }

            is ConnectingStatus -> {
              group.startGroup(861060836)
              label = ResourceStrings.stringResource(2131952305, group)
              group.end(false)
            }

            is ConnectedStatus -> {
              group.startGroup(861063845)
              label = ResourceStrings.stringResource(2131952306, group)
              group.end(false)
            }

            is CustomStatus -> {
              group.startGroup(861066732)
              group.end(false)
            }

            is DisconnectingStatus -> {
              group.startGroup(861069230)
              label = ResourceStrings.stringResource(2131952307, group)
              group.end(false)
            }

            is DisconnectedStatus -> {
              group.startGroup(861072516)
              label = ResourceStrings.stringResource(2131952308, group)
              group.end(false)
            }

          else -> {
            group.startGroup(861056468)
            group.end(false)
            throw androidx.fragment.app.h0_2(0)
          }
          }
        // Colour and text style are read from composition locals, so the label follows the current
        // theme.
        val a = ColorLocal.key
        val sz = (group.consume(a) as ThemeColors).textColor
        val style = (group.consume(TypographyLocal.key) as ThemeTypography).textStyle
        TextComposables.text(label, null, sz, 0L, FontWeightSpec.EMPHASIS, 0L, null, 0L, 2, false, 1, 0, null, style, barModifier, 1572864, 24960, 110522)
        Unit
      }
    }
  }
}
