package app.dispatch

/**
 * Stands in for an ad SDK's renamed safe runnable: a task posted to run once on its thread (also
 * named control.DispatchTask by the rendering engine's runnables in app/ads).
 */
fun interface EventTask {
    fun onRun()
}
