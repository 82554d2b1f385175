// kotlinx.serialization's SerialDescriptor under the renamed name descriptors.TypeDescriptor.
package descriptors

interface TypeDescriptor {
    val kind: Any?
    fun elementsCount(): Int
    fun elementName(index: Int): String
    fun elementAnnotations(index: Int): List<Annotation>
}
