// Stand-in for a library's pending action under its renamed name: runs its action once.
package pending

class PendingAction(private var action: Runnable?) {
    companion object {
        @JvmStatic
        fun execute(pending: PendingAction) {
            val action = pending.action
            pending.action = null
            action?.run()
        }
    }
}
