// An ad SDK's built-in toolbar icons (Base64 images by icon name) under the renamed name
// app.dispatch.ToolbarIcons; the stand-in ships no images, so every lookup finds none.
package app.dispatch

import ad.display.LoadMode

object ToolbarIcons {
    @JvmField
    val fullLoadMode: LoadMode = LoadMode.FullLoad

    @JvmField
    val iconsByName: Map<String, Any?> = emptyMap()
}
