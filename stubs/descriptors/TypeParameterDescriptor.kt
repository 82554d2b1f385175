// kotlin-reflect's TypeParameterDescriptor: a type parameter's name, variance and upper bounds.
package descriptors

class TypeParameterDescriptor(val name: String, val variance: typesystem.VarianceKind, val upperBounds: List<types.KotlinType> = emptyList()) {
    override fun toString() = name
}
