// Stands in for kotlin-reflect's SourceElement (renamed descriptors.SourceElement) with its NO_SOURCE.
package descriptors

interface SourceElement {
    companion object {
        @JvmField
        val NONE: SourceElement = object : SourceElement {}
    }
}
