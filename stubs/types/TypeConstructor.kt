// kotlin-reflect's TypeConstructor: a type's name, its parameters and supertypes, and what kind of
// constructor it is (a class, an inline class, an intersection of types, an integer literal).
package types

import descriptors.TypeParameterDescriptor

open class TypeConstructor(
    val name: String,
    val parameters: List<TypeParameterDescriptor> = emptyList(),
    val supertypes: List<KotlinType> = emptyList(),
    val isClass: Boolean = true,
    val isInline: Boolean = false,
    val intersected: List<KotlinType>? = null,
    val isIntegerLiteral: Boolean = false,
) : model.TypeConstructorMarker {
    override fun equals(other: Any?) = other is TypeConstructor && other.javaClass == javaClass && name == other.name
    override fun hashCode() = name.hashCode()
    override fun toString() = name
}
