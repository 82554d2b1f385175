// A compiled-form lambda of Compose foundation under the renamed name co.c_2 (kind 15: the bounds
// provider that visitAncestors hands the BringIntoViewParent, calling the given provider).
package co

class c_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? = (target as Function0<*>).invoke()
}
