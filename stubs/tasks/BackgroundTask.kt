// Stands in for a background task under the renamed name that app/background/TaskCoroutine
// (kind 5) runs on the IO dispatcher and times.
package tasks

fun interface BackgroundTask {
    fun run()
}
