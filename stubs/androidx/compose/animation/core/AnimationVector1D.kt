// Stand-in for Compose animation core's one-value vector (androidx.compose.animation.core).
package androidx.compose.animation.core

class AnimationVector1D(var value: Float = 0f)
