// Stand-in for Compose's view interop (androidx.compose.ui.viewinterop): the view made by the
// factory is kept while the call stays in the composition and released when it leaves.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.place

private class HostedView<T : View>(val view: T, val onRelease: (T) -> Unit) : RememberObserver {
    override fun onForgotten() = onRelease(view)
}

fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onReset: ((T) -> Unit)? = null,
    onRelease: (T) -> Unit = {},
    update: (T) -> Unit = {}
) {
    val composition = Composition.require()
    val hosted = composition.slot(factory.javaClass.name, { HostedView(factory(composition.context), onRelease) })
    update(hosted.view)
    place(hosted.view, modifier)
}
