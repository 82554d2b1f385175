// Stand-in for a Compose foundation settle animation under its renamed name: its animation state.
package animations

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

class SettleAnimation(@JvmField val state: Any = AnimationState<Float, AnimationVector1D>(0f))
