// A renamed merged compiled lambda (app.http2.ScheduledRunnable; kind 20 runs WorkManager's
// update block inside the database's transaction).
package app.http2

class ScheduledRunnable(@JvmField val task: () -> Unit, @JvmField val kind: Int) : Runnable {
    override fun run() {
        task()
    }
}
