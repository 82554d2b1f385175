// androidx.collection's ObjectList as Compose's MultiValueMap keeps it: its content array and size.
package collection

class ObjectList(@JvmField val content: Array<Any?> = arrayOfNulls(0)) {
    val size: Int get() = content.size
}
