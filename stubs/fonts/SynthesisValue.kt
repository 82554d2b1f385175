// Stands in for Compose's FontSynthesis (androidx.compose.ui.text.font) under a renamed name.
package fonts

class SynthesisValue(val value: Int)
