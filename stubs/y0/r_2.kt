// Compose UI's platform text toolbar under its renamed name y0.r_2: b fills a context menu for the
// selected text (the fallback builds the standard items).
package y0

interface r_2 {
    fun b(menu: p0.a_2, selectedText: String, selection: Long, fallback: Function1<*, *>)
}
