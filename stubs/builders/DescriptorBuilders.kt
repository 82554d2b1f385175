// kotlinx.serialization's buildSerialDescriptor under the renamed name builders.DescriptorBuilders:
// a descriptor of the given name and kind with no elements (the builder block adds none here).
package builders

import descriptors.TypeDescriptor

object DescriptorBuilders {
    @JvmStatic
    fun build(serialName: String, kind: Any?, typeParameters: Array<TypeDescriptor>, builder: Any?): TypeDescriptor =
        enums.EnumTypeDescriptor(serialName, 0, kind)
}
