// Stands in for Compose's staticCompositionLocalOf(defaultFactory) in its compiled form under the
// renamed name runtime.ProvidedValue: a composition local with its default value's factory.
package runtime

class ProvidedValue(@JvmField val defaultFactory: Function0<*>) {
    val default: Any? get() = defaultFactory.invoke()
}
