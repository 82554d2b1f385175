// WorkManager's Runnable wrapper (a merged runnable with a kind) under the renamed name
// runnables.TaskWrapper: runs the task.
package runnables

class TaskWrapper(private val task: Runnable, private val kind: Int) : Runnable {
    override fun run() {
        task.run()
    }
}
