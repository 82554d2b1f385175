// Stand-in for a library's pending UI action under its renamed name: runs its action once.
package actions

class PendingAction(private var action: Runnable?) {
    fun run() {
        val pending = action
        action = null
        pending?.run()
    }
}
