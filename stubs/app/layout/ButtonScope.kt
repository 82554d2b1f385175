// Compose Material's button content scope (a RowScope) under the renamed name app.layout.ButtonScope.
package app.layout

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
