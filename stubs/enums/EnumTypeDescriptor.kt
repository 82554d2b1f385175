// kotlinx.serialization's EnumDescriptor under the renamed name enums.EnumTypeDescriptor: named
// elements added in order.
package enums

import descriptors.KindValues

class EnumTypeDescriptor(private val serialName: String, elementsCount: Int, override val kind: Any? = KindValues.enumKind) :
    PluginDescriptor {
    private val names = ArrayList<String>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    /**
     * Counts added names, unlike kotlinx's descriptor, which reports the constructor's
     * elementsCount.
     */
    override fun elementsCount(): Int = names.size
    override fun elementName(index: Int): String = names[index]
    override fun elementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun toString(): String = serialName + names.joinToString(", ", "(", ")")
}
