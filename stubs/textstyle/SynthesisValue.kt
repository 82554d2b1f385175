// Stands in for Compose's FontSynthesis (androidx.compose.ui.text.font) under a renamed name
// (fonts.SynthesisValue in the first commit: a package named fonts would hide Robolectric's system fonts,
// which it looks up as the class path's fonts/ folder).
package textstyle

class SynthesisValue(val value: Int)
