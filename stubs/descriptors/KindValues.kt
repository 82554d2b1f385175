// kotlinx.serialization's SerialKind values under the renamed name descriptors.KindValues.
package descriptors

object KindValues {
    @JvmField
    val enumKind: Any = "ENUM"
}
