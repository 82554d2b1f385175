// Compose animation's animated float state under its renamed name x.e1_2.
package x

class e1_2(override val value: Float) : androidx.compose.runtime.State<Float>
