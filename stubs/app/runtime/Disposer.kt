// Stands in for Compose's renamed scope owner (app.runtime.Disposer): it drops what it is handed
// and invalidates a handle of its own.
package app.runtime

interface Disposer {
    fun dispose(value: Any?)

    fun invalidate(handle: ListenerHandle, instance: Any?)
}
