// Stands in for a compiled callback class that the build merged under the renamed name n0.k_2; kind
// 26 (the logs screen's delete button) runs the action (the logs model's clearAll, which reloads the
// list itself).
package n0

class k_2(private val kind: Int, private val action: Function0<*>, private val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? = action.invoke()
}
