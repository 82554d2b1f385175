// Compose UI's velocity tracker callback under the renamed name app.callbacks.AppCallback: told of
// each pointer change with its time.
package app.callbacks

fun interface AppCallback {
    fun track(change: input.HostEntry, time: Long)
}
