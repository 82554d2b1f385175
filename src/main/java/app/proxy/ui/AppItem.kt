package app.proxy.ui

import android.graphics.drawable.Drawable
import entries.PinnedItem

/**
 * An installed app as the per-app proxy list shows it: its name (what search matches), its label
 * and icon (loaded when its card first shows), and whether it is picked. The list sorts picked apps
 * first, then by name.
 */
class AppItem(val packageName: String, val name: String, val isSystem: Boolean, private val selectedAtLoad: Boolean) : PinnedItem {
    var isSelected: Boolean = selectedAtLoad
    var label: String = name
    var icon: Drawable? = null

    /** Picked or unpicked since the list was loaded. */
    val isChanged: Boolean get() = isSelected != selectedAtLoad

    override val pinned: Boolean get() = isSelected
    override val title: String get() = name
}
