// Stands in for Compose's currentValueOf (androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt) under a renamed name: a local's value in the current composition.
package composition

import androidx.compose.runtime.CompositionLocal

object Locals {
    @JvmStatic
    fun read(scope: LocalScope, local: CompositionLocal<*>): Any? = local.current
}
