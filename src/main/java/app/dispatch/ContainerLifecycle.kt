/*
 * Lifecycle hooks for a component placed in a ViewGroup; attaching does nothing unless overridden.
 */
package app.dispatch

import android.view.ViewGroup

interface ContainerLifecycle {
    fun attachToContainer(parent: ViewGroup) {}

    fun onStart()

    fun onStop()

    fun onRelease()

    fun onDestroy()
}
