package app.layout

import app.ui6.ViewHolder

/** The node helpers that the focus listener calls: observe reads through block, refresh marks the semantics stale. */
object ComposeUtils {
    @JvmStatic
    fun observe(holder: ViewHolder, block: () -> Any?) {
        block()
    }

    @JvmStatic
    fun refresh(holder: ViewHolder) {
        holder.semanticsVersion++
    }
}
