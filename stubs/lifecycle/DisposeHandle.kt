// kotlinx.coroutines' DisposableHandle under the renamed name lifecycle.DisposeHandle.
package lifecycle

fun interface DisposeHandle {
    fun dispose()
}
