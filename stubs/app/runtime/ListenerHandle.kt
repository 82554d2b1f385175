// Stands in for Compose's renamed recompose scope (app.runtime.ListenerHandle): the owner that
// invalidates it.
package app.runtime

class ListenerHandle(@JvmField val owner: Disposer?)
