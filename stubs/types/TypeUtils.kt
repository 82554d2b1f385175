// kotlin-reflect's type utilities: isErrorType, upperIfFlexible, and flexibleType (one type when
// both bounds are the same).
package types

object TypeUtils {
    @JvmStatic
    fun isErrorType(type: KotlinType): Boolean = type.constructor is errors.ErrorTypes.ErrorConstructor

    @JvmStatic
    fun upperIfFlexible(type: UnwrappedType): SimpleType = if (type is FlexibleType) type.upperBound else type as SimpleType

    @JvmStatic
    fun flexibleType(lowerBound: SimpleType, upperBound: SimpleType): UnwrappedType =
        if (lowerBound == upperBound) lowerBound else FlexibleType(lowerBound, upperBound)
}
