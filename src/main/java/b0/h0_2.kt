package b0

import android.graphics.drawable.Drawable
import app.proxy.ui.AppItem
import kotlinx.coroutines.CoroutineScope

/**
 * A card's icon and label load (kind 1), run when the card first shows without an icon: the loader
 * (the list model's loadIconAndLabelForPackageName) gives them for the app's package, and they go
 * to the app and to the card's states.
 */
class h0_2(
    private val loader: Function2<*, *, *>,
    private val app: AppItem,
    private val label: g1.z0,
    private val icon: g1.z0,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val (drawable, text) = (loader as suspend (String) -> Pair<Drawable, String>).invoke(app.packageName)
        app.icon = drawable
        app.label = text
        label.value = text
        icon.value = drawable
    }
}
