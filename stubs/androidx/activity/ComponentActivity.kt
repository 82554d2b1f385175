// Stand-in for androidx.activity's ComponentActivity (an AAR): an Activity that is a
// LifecycleOwner and hands back presses to the registered callbacks first, and the answers of
// permission requests to the launcher that asked.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ComponentActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    /** Back callbacks, the newest first; an enabled one takes the press. */
    val backCallbacks = ArrayList<OnBackPressedCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /** Where the answers of permission requests go, by request code (the result launchers'). */
    val permissionResults = HashMap<Int, (IntArray) -> Unit>()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionResults.remove(requestCode)?.invoke(grantResults)
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        val callback = backCallbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else @Suppress("DEPRECATION") super.onBackPressed()
    }
}

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}
