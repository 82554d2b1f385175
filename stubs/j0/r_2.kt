// Compose's lazy-layout item content factory under its renamed name j0.r_2, which also answers as
// the item provider: d(index) an item's key, a(index) its content type, a(index, key, contentType)
// its content.
package j0

interface r_2 {
    fun d(index: Int): Any

    fun a(index: Int): Any?

    fun a(index: Int, key: Any, contentType: Any?): Any
}
