// Stands in for Compose's CompositionLocalConsumerModifierNode.currentValueOf under its renamed
// name app.dispatch3.ComposeUtils: a node outside a composition reads the local's default value.
package app.dispatch3

import androidx.compose.runtime.CompositionLocal
import app.ui6.FirebaseIdProvider

fun <T> FirebaseIdProvider.ComposeUtils(local: CompositionLocal<T>): T = local.defaultValue()
