// Stand-in for androidx.lifecycle's Lifecycle.Event under its renamed name.
package lifecycle

typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
