// Compose UI's Modifier under the renamed name app.ui.UiModifier.
package app.ui

typealias UiModifier = androidx.compose.ui.Modifier
