// Stands in for Compose's FontStyle (androidx.compose.ui.text.font) under a renamed name
// (fonts.StyleValue in the first commit: a package named fonts would hide Robolectric's system fonts,
// which it looks up as the class path's fonts/ folder).
package textstyle

class StyleValue(val value: Int)
