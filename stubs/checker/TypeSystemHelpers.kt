// kotlin-reflect's ClassicTypeSystemContext default bodies, as the merged app.ads.bridge.AdBridge
// calls them, over the plain type model of the `types` package.
package checker

import capture.CapturedConstructor
import descriptors.TypeParameterDescriptor
import model.ArgumentListMarker
import model.CaptureStatus
import model.CapturedTypeMarker
import model.RigidTypeMarker
import model.SimpleTypeMarker
import model.TypeConstructorMarker
import model.TypeMarker
import model.TypeVariance
import types.DefinitelyNotNullType
import types.DynamicType
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import types.TypeUtils
import types.UnwrappedType

object TypeSystemHelpers {
    private fun constructorOf(constructor: TypeConstructorMarker) = constructor as TypeConstructor

    @JvmStatic fun argumentsCount(type: TypeMarker): Int = (type as KotlinType).arguments.size

    @JvmStatic fun getArgument(type: TypeMarker, index: Int): TypeProjection = (type as KotlinType).arguments[index]

    @JvmStatic fun createFlexibleType(context: TypeSystemContext, lowerBound: RigidTypeMarker, upperBound: RigidTypeMarker): UnwrappedType =
        TypeUtils.flexibleType(lowerBound as SimpleType, upperBound as SimpleType)

    @JvmStatic fun asSimpleType(type: TypeMarker): SimpleType? = type as? SimpleType

    @JvmStatic fun asFlexibleType(type: TypeMarker): FlexibleType? = type as? FlexibleType

    @JvmStatic fun asDynamicType(type: TypeMarker): DynamicType? = type as? DynamicType

    @JvmStatic fun asDefinitelyNotNull(type: SimpleTypeMarker): DefinitelyNotNullType? = type as? DefinitelyNotNullType

    @JvmStatic fun asCapturedType(context: TypeSystemContext, type: RigidTypeMarker): CapturedTypeMarker? = type as? CapturedTypeMarker

    @JvmStatic fun asArgumentList(type: SimpleTypeMarker): ArgumentListMarker = type

    @JvmStatic fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).name == "kotlin.Any"

    @JvmStatic fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).name == "kotlin.Nothing"

    @JvmStatic fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).isClass

    @JvmStatic fun isInlineClassConstructor(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).isInline

    @JvmStatic fun isIntersection(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).intersected != null

    @JvmStatic fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean = constructorOf(constructor).isIntegerLiteral

    @JvmStatic fun isDenotable(constructor: TypeConstructorMarker): Boolean =
        constructor !is CapturedTypeConstructor && !isIntersection(constructor) && !isIntegerLiteralTypeConstructor(constructor)

    @JvmStatic fun areEqualTypeConstructors(first: TypeConstructor, second: TypeConstructor): Boolean = first == second

    @JvmStatic fun parametersCount(constructor: TypeConstructorMarker): Int = constructorOf(constructor).parameters.size

    @JvmStatic fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterDescriptor = constructorOf(constructor).parameters[index]

    @JvmStatic fun supertypes(constructor: TypeConstructorMarker): Collection<*> = constructorOf(constructor).supertypes

    @JvmStatic fun hasRecursiveBounds(parameter: TypeParameterDescriptor, constructor: TypeConstructorMarker?): Boolean =
        parameter.upperBounds.any { bound -> (constructor == null || bound.constructor == constructor) && bound.arguments.any { it.type.constructor.name == parameter.name } }

    @JvmStatic fun getProjection(constructor: CapturedConstructor): TypeProjection = constructor.projection

    @JvmStatic fun typeConstructorOfCaptured(type: CapturedTypeMarker): CapturedTypeConstructor = (type as CapturedType).capturedConstructor

    @JvmStatic fun captureStatus(type: CapturedTypeMarker): CaptureStatus = (type as CapturedType).captureStatus

    @JvmStatic fun lowerType(type: CapturedTypeMarker): UnwrappedType? = (type as? CapturedType)?.lowerType

    @JvmStatic fun isProjectionNotNull(type: CapturedTypeMarker): Boolean = (type as? CapturedType)?.isProjectionNotNull ?: false

    @JvmStatic fun isMarkedNullable(type: TypeMarker): Boolean = (type as KotlinType).isMarkedNullable

    @JvmStatic fun isNullableSimple(type: SimpleTypeMarker): Boolean = (type as SimpleType).isMarkedNullable

    /**
     * A type counts as a stub here when its constructor's name starts with "Stub", unlike
     * kotlin-reflect, which checks whether the type is one of its stub type classes.
     */
    @JvmStatic fun isStubType(type: SimpleTypeMarker): Boolean = (type as SimpleType).constructor.name.startsWith("Stub")

    @JvmStatic fun typeConstructor(type: SimpleTypeMarker): TypeConstructor = (type as SimpleType).constructor

    @JvmStatic fun withNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleType = (type as SimpleType).withNullability(nullable)

    @JvmStatic fun makeDefinitelyNotNull(context: TypeSystemContext, type: TypeMarker): TypeMarker =
        if (type is SimpleType && type !is DefinitelyNotNullType && type.isMarkedNullable) DefinitelyNotNullType(type) else type

    @JvmStatic fun validateSimpleType(type: SimpleTypeMarker) {
        require(type is SimpleType) { "Not a simple type: $type" }
    }

    @JvmStatic fun validateArguments(type: SimpleTypeMarker) {
        val simpleType = type as SimpleType
        require(simpleType.arguments.size == simpleType.constructor.parameters.size || simpleType.constructor.parameters.isEmpty()) {
            "Wrong number of arguments for $simpleType"
        }
    }

    @JvmStatic fun lowerBound(type: FlexibleType): SimpleType = type.lowerBound

    @JvmStatic fun upperBound(type: FlexibleType): SimpleType = type.upperBound

    @JvmStatic fun unwrap(type: TypeMarker): UnwrappedType = type as UnwrappedType

    @JvmStatic fun isStarProjection(projection: TypeProjection): Boolean = projection.isStarProjection

    @JvmStatic fun getVariance(projection: TypeProjection): TypeVariance = projection.variance

    @JvmStatic fun projectionType(context: TypeSystemContext, projection: TypeProjection): UnwrappedType = projection.type as UnwrappedType

    @JvmStatic fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean =
        (first as SimpleType).arguments === (second as SimpleType).arguments

    @JvmStatic fun possibleIntegerTypes(context: TypeSystemContext, type: SimpleTypeMarker): Collection<*> {
        val constructor = (type as SimpleType).constructor
        return if (constructor.isIntegerLiteral) constructor.supertypes else emptyList<KotlinType>()
    }

    /** The type's own arguments stand for its constructor's parameters in its supertypes. */
    @JvmStatic fun substitutionSupertypePolicy(context: TypeSystemContext, type: SimpleTypeMarker): SupertypePolicy {
        val simpleType = type as SimpleType
        return SupertypePolicy(simpleType.constructor.parameters.zip(simpleType.arguments).toMap())
    }

    /** Each projected (in, out or star) argument becomes a captured type; null when none is. */
    @JvmStatic fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleType? {
        val simpleType = type as SimpleType
        // Unlike kotlin-reflect, which gives null when the type's argument count differs from its
        // constructor's parameter count, this stub goes on to capture the arguments anyway.
        if (simpleType.arguments.all { it.variance == TypeVariance.INV && !it.isStarProjection }) return null
        val arguments = simpleType.arguments.map { projection ->
            if (projection.variance == TypeVariance.INV && !projection.isStarProjection) {
                projection
            } else {
                val lowerType = if (projection.variance == TypeVariance.IN) projection.type as UnwrappedType else null
                // The captured constructor made here gets no supertypes from the parameter's upper
                // bounds, unlike kotlin-reflect, which sets them up after capturing.
                TypeProjection(CapturedType(status, CapturedTypeConstructor(projection), lowerType))
            }
        }
        return SimpleType(simpleType.constructor, arguments, simpleType.isMarkedNullable)
    }
}
