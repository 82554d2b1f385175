// Compose foundation's mouse selection observer of a text field (in TextFieldSelectionManager)
// under its renamed name b6.b_2: e the selection manager (y0.s0_2); c and d the word or paragraph
// range that a repeated click selected; p the range that a position selects with an adjustment
// (the whole text for a word or paragraph, as the stand-in lays out no glyphs; else the current
// selection); onDrag extends it; f ends the drag.
package b6

import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset

class b_2(@JvmField val e: Any?) {
    @JvmField var c: Boolean = false
    @JvmField var d: c3.o0_2? = null

    fun p(value: y0.s0_2.TextValue, position: Offset?, isStartOfSelection: Boolean, adjustment: SelectionAdjustment): Long =
        if (adjustment == SelectionAdjustment.None) value.b else value.a.c.length.toLong()

    fun onDrag(position: Offset, adjustment: SelectionAdjustment): Boolean {
        val manager = e as y0.s0_2
        val range = p(manager.o(), position, false, adjustment)
        manager.n = position
        return range != manager.o().b
    }

    fun f() {
        c = false
        d = null
    }
}
