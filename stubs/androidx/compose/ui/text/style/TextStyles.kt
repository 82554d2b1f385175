// Stand-in for Compose text style values (androidx.compose.ui.text.style).
package androidx.compose.ui.text.style

import android.view.Gravity

enum class TextAlign(val gravity: Int) {
    Left(Gravity.LEFT), Right(Gravity.RIGHT), Center(Gravity.CENTER_HORIZONTAL),
    /**
     * Justify only aligns to start here; Compose stretches lines to both edges.
     */
    Justify(Gravity.START), Start(Gravity.START), End(Gravity.END)
}

enum class TextOverflow { Clip, Ellipsis, Visible }
