// Compose UI's onGloballyPositioned in its compiled form under the renamed name
// androidx.compose.ui.layout.a_2.d: the view stand-in reports the view's size as its coordinates
// (p2.w_2, placed at the root's origin); e onSizeChanged.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.SizeChangedElement
import androidx.compose.ui.then

object a_2 {
    /** onSizeChanged: the view's size as a packed IntSize (o3.l_2). */
    @JvmStatic
    fun e(modifier: Modifier, onSizeChanged: Function1<Any?, Unit>): Modifier = modifier.then(SizeChangedElement { size ->
        onSizeChanged(o3.l_2((size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)))
    })

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(modifier: Modifier, onPositioned: Function1<*, *>): Modifier = modifier.then(SizeChangedElement { size ->
        (onPositioned as Function1<Any?, Any?>).invoke(object : p2.w_2 {
            override val width = size.width.toFloat()
            override val height = size.height.toFloat()
            override fun w(relativeToLocal: Long): Long = relativeToLocal
        })
    })
}
