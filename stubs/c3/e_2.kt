// Stands in for Compose UI's AnnotatedString.Builder under the renamed name c3.e_2: b appends text,
// d pushes a span style (c3.h0_2) and gives its index, c pops it, e the text built. The view
// stand-in shows the text plain, so the styles are kept but not drawn.
package c3

class e_2 {
    private val text = StringBuilder()
    private val styles = ArrayList<h0_2>()

    fun b(value: String) {
        text.append(value)
    }

    fun d(style: h0_2): Int {
        styles.add(style)
        return styles.size - 1
    }

    fun c(index: Int) {
        while (styles.size > index) styles.removeAt(styles.size - 1)
    }

    fun e(): String = text.toString()
}
