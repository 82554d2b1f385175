// kotlin-reflect's JvmType.Object (a class type by internal name) under the renamed name
// types.TypeNames.fromName.
package types

object TypeNames {
    @JvmStatic
    fun fromName(internalName: String): ObjectType = ObjectType(internalName)

    data class ObjectType(val internalName: String)
}
