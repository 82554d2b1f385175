// kotlin-reflect's FlexibleType: a type between a lower and an upper bound (a platform type).
package types

open class FlexibleType(@JvmField val lowerBound: SimpleType, @JvmField val upperBound: SimpleType) : UnwrappedType() {
    override val constructor: TypeConstructor get() = lowerBound.constructor
    override val arguments: List<TypeProjection> get() = lowerBound.arguments
    override val isMarkedNullable: Boolean get() = lowerBound.isMarkedNullable

    override fun toString() = "($lowerBound..$upperBound)"
}
