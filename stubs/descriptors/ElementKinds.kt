// kotlinx.serialization's SerialKind.ENUM as the built kind, under the renamed name descriptors.ElementKinds.
package descriptors

object ElementKinds {
    @JvmField
    val builtKind: Any = KindValues.enumKind
}
