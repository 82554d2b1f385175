// The compiled default factories of Compose composition locals under the renamed name
// locals.DefaultFactory: kind 13 is the background text-measurement executor's default, none.
package locals

class DefaultFactory(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null
}
