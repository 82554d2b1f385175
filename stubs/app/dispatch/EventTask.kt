package app.dispatch

/**
 * Stands in for an ad SDK's renamed safe runnable: a task posted to run once on its thread.
 */
fun interface EventTask {
    fun onRun()
}
