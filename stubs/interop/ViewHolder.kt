// Stands in for Compose's AndroidView holder (nested-scroll interop) under the renamed name that
// app/background/TaskCoroutine (kind 3) hands a fling velocity to, through its dispatcher.
package interop

class ViewHolder(onFling: (Long) -> Unit) {
    val dispatcher = Dispatcher(onFling)

    class Dispatcher(private val onFling: (Long) -> Unit) {
        fun dispatch(velocity: Long) = onFling(velocity)
    }
}
