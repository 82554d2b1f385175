// Compose foundation's platform text actions under their renamed name o0.b_2.a, plain: when the
// field is enabled, a menu for a selection gets the system's text-processing item.
package o0

object b_2 {
    @JvmStatic
    fun a(menu: p0.a_2, context: android.content.Context, enabled: Boolean, selectedText: String, selection: Long) {
        if (enabled && selectedText.isNotEmpty()) menu.items.add("processText")
    }
}
