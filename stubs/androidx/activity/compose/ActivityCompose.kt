// Stand-in for androidx.activity's Compose parts (activity-compose): setContent composes into the
// activity's window through the Compose stand-in; the activity, back handling and permission
// requests are reached from composables.
package androidx.activity.compose

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

val LocalActivity: ProvidableCompositionLocal<Activity?> = compositionLocalOf { Composition.require().context as? Activity }

/** The composition that setContent made for the activity, so that tests and the launcher can reach it. */
val ComponentActivity.composition: Composition?
    get() = (window.decorView.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)?.tag as? Composition)

fun ComponentActivity.setContent(content: () -> Unit) {
    val root = FrameLayout(this)
    val composition = Composition(root) {
        androidx.compose.runtime.CompositionLocalProvider(LocalActivity provides this, LocalLifecycleOwner provides this, content = content)
    }
    root.tag = composition
    setContentView(root)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = composition.dispose()
    })
    composition.compose()
}

fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalActivity.current as? ComponentActivity ?: return
    val callback = remember { object : OnBackPressedCallback(enabled) { var action = onBack; override fun handleOnBackPressed() = action() } }
    callback.isEnabled = enabled
    callback.action = onBack
    DisposableEffect(activity) {
        activity.backCallbacks.add(callback)
        onDispose { activity.backCallbacks.remove(callback) }
    }
}

/** Asks the system through the activity; the answer comes to [onResult] (granted at once when held). */
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ActivityResultLauncher<I> {
    val activity = LocalActivity.current
    return remember(contract.javaClass) {
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                val answer = contract.answerNow(activity, input)
                if (answer != null) return onResult(answer)
                (activity as? ComponentActivity)?.permissionResults?.put(1) { onResult(contract.parse(it)) }
                contract.ask(activity, input)
            }
        }
    }
}
