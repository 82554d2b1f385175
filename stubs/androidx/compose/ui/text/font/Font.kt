// Stand-in for Compose fonts (androidx.compose.ui.text.font): a font is its resource id.
package androidx.compose.ui.text.font

class Font(val resId: Int)

class FontFamily(val fonts: List<Font>) {
    constructor(vararg fonts: Font) : this(fonts.toList())

    companion object {
        val Default = FontFamily(emptyList())
    }
}

data class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
    }
}
