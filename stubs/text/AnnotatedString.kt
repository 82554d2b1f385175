// Compose's AnnotatedString, without styles.
package text

class AnnotatedString(@JvmField val text: String) {
    override fun toString() = text
}
