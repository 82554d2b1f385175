// A compiled content lambda under its renamed name d1.b0_2 (kind 5: a BoxWithConstraints' content
// composed in its scope, f0.q_2): invoked with the composer and flags, it composes the content in
// the scope.
package d1

class b0_2(@JvmField val kind: Int, @JvmField val content: Any, @JvmField val scope: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
}
