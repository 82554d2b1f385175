// kotlin-reflect's SimpleType: a constructor with its arguments, nullable or not.
package types

/**
 * Holds a type's constructor, arguments and nullability; two instances are equal only if they also
 * share one runtime class.
 */
open class SimpleType(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection> = emptyList(),
    override val isMarkedNullable: Boolean = false,
) : UnwrappedType(), model.SimpleTypeMarker {
    open fun withNullability(nullable: Boolean): SimpleType =
        if (nullable == isMarkedNullable) this else SimpleType(constructor, arguments, nullable)

    override fun equals(other: Any?) = other is SimpleType && other.javaClass == javaClass &&
        constructor == other.constructor && arguments == other.arguments && isMarkedNullable == other.isMarkedNullable

    override fun hashCode() = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()

    override fun toString() = constructor.toString() + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (isMarkedNullable) "?" else "")
}
