// A renamed Compose lambda a0.i_2 (kind 2): a click action that runs its block and reports it handled.
package a0

class i_2(private val kind: Int, private val block: Function0<Unit>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        block()
        return true
    }
}
