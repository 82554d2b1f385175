// kotlinx.coroutines' DisposableHandle under the renamed name runtime.DisposableHandle.
package runtime

fun interface DisposableHandle {
    fun dispose()
}
