// Stand-in for a library's deferred task under its renamed name: runs its action once.
package deferred

class DeferredTask(private var action: Runnable?) {
    companion object {
        @JvmStatic
        fun execute(task: DeferredTask) {
            val action = task.action
            task.action = null
            action?.run()
        }
    }
}
