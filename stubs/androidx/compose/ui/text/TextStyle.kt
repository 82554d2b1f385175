// Stand-in for Compose text styles (androidx.compose.ui.text): the settings a TextView takes.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

data class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontFamily: FontFamily? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val textAlign: TextAlign? = null
) {
    /**
     * Since Unspecified equals Transparent here, a transparent colour in other never overrides;
     * Compose applies it.
     */
    fun merge(other: TextStyle): TextStyle = TextStyle(
        if (other.color != Color.Unspecified) other.color else color,
        if (!other.fontSize.value.isNaN()) other.fontSize else fontSize,
        other.fontWeight ?: fontWeight,
        other.fontFamily ?: fontFamily,
        if (!other.lineHeight.value.isNaN()) other.lineHeight else lineHeight,
        other.textAlign ?: textAlign
    )

    companion object {
        val Default = TextStyle()
    }
}
