// Stands in for Compose's composition locals with a default in their compiled form under the renamed
// name runtime.ProvidedValue: staticCompositionLocalOf(defaultFactory) (a Function0) or
// compositionLocalWithComputedDefaultOf(compute) (a Function1 of the locals' scope).
package runtime

class ProvidedValue(@JvmField val defaultFactory: Any)
