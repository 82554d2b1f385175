// Compose foundation's TextFieldScrollerPosition under the renamed name text.ScrollerPosition: the
// scroll offset and the state of its orientation.
package text

class ScrollerPosition(@JvmField var offset: Float, @JvmField val orientationState: androidx.compose.runtime.State<gestures.ScrollAxis>)
