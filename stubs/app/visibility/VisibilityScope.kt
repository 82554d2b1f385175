// Compose animation's AnimatedVisibilityScope under the renamed name app.visibility.VisibilityScope.
package app.visibility

typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
