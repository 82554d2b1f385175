// Stands in for WorkManager's task executor under the renamed name app.work.executor.WorkTaskExecutor:
// a task runs at once on the caller's thread.
package app.work.executor

object WorkTaskExecutor {
    @JvmStatic
    fun run(task: Runnable) {
        task.run()
    }
}
