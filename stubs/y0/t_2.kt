// Compose foundation's text context-menu item keys under their renamed name y0.t_2 (a the cut,
// copy, paste and select-all keys, which the platform menu reads).
package y0

object t_2 {
    @JvmField val a: List<String> = listOf("cut", "copy", "paste", "selectAll")
}
