// Compose foundation's LazyItemScope under the renamed name app.lazy.ItemScope.
package app.lazy

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
