// kotlin-reflect's type-system context (TypeSystemInferenceExtensionContext and the type checker's
// context) under the package that the merged app.ads.bridge.AdBridge imports: the questions that
// the type checker asks about types, constructors and projections. AdBridge answers them through
// TypeSystemHelpers.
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
import types.DynamicType
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import types.UnwrappedType

interface TypeSystemContext {
    fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeProjection?

    fun createFlexibleType(lowerBound: RigidTypeMarker, upperBound: RigidTypeMarker): UnwrappedType

    fun isCapturedType(type: SimpleTypeMarker): Boolean

    fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean

    fun getProjection(constructor: CapturedConstructor): TypeProjection

    fun isMarkedNullable(type: TypeMarker): Boolean

    fun isIntersection(constructor: TypeConstructorMarker): Boolean

    fun asCapturedType(type: SimpleType): CapturedTypeMarker?

    fun lowerBound(type: FlexibleType): SimpleType

    fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean

    fun isStubType(type: SimpleTypeMarker): Boolean

    fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean

    fun typeConstructor(type: SimpleTypeMarker): TypeConstructor

    fun makeNullable(type: SimpleTypeMarker): SimpleType

    fun lowerType(type: CapturedTypeMarker): UnwrappedType?

    fun validateSimpleType(type: SimpleTypeMarker)

    fun upperBound(type: FlexibleType): SimpleType

    fun lowerBoundOf(type: FlexibleType): SimpleType

    fun unwrap(type: TypeMarker): UnwrappedType

    fun isIntersectionType(type: SimpleTypeMarker): Boolean

    fun hasDifferentBoundConstructors(type: TypeMarker): Boolean

    fun argumentsCount(type: TypeMarker): Int

    fun upperBoundIfFlexible(type: TypeMarker): SimpleType

    fun isIntegerLiteralType(type: SimpleTypeMarker): Boolean

    fun validateArguments(type: SimpleTypeMarker)

    fun getArgument(type: TypeMarker, index: Int): TypeProjection

    fun supertypes(constructor: TypeConstructorMarker): Collection<*>

    fun typeConstructorOfCaptured(type: CapturedTypeMarker): CapturedTypeConstructor

    fun parametersCount(constructor: TypeConstructorMarker): Int

    fun checkFlexibleType(type: TypeMarker)

    fun isSpecialType(type: TypeMarker): Boolean

    fun makeDefinitelyNotNull(type: TypeMarker): TypeMarker

    fun isStarProjection(projection: TypeProjection): Boolean

    fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterDescriptor

    fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleType?

    fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean

    fun makeNotNull(type: SimpleTypeMarker): SimpleType

    fun isDenotable(constructor: TypeConstructorMarker): Boolean

    fun getParameterVariance(parameter: TypeParameterDescriptor): TypeVariance

    fun asSimpleType(type: TypeMarker): SimpleType?

    fun isNonNullClassType(type: SimpleTypeMarker): Boolean

    fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<*>

    fun hasFlexibleNullability(type: UnwrappedType): Boolean

    fun asFlexibleType(type: TypeMarker): FlexibleType?

    fun projectionType(projection: TypeProjection): UnwrappedType

    fun substitutionSupertypePolicy(type: SimpleTypeMarker): SupertypePolicy

    fun isDefinitelyNotNullType(type: TypeMarker): Boolean

    fun typeConstructorOf(type: TypeMarker): TypeConstructor

    fun hasRecursiveBounds(parameter: TypeParameterDescriptor, constructor: TypeConstructorMarker): Boolean

    fun isProjectionNotNull(type: CapturedTypeMarker): Boolean

    fun argumentListSize(list: ArgumentListMarker): Int

    fun asDynamicType(type: TypeMarker): DynamicType?

    fun asCapturedTypeUnwrappingDnn(type: SimpleTypeMarker): CapturedTypeMarker?

    fun upperBoundOf(type: FlexibleType): SimpleType

    fun isDefinitelyNotNullSimple(type: SimpleTypeMarker): Boolean

    fun asSimpleKotlinType(type: KotlinType): SimpleType?

    fun noteConstructor(type: SimpleTypeMarker, constructor: TypeConstructorMarker)

    fun intersectTypes(types: ArrayList<*>): UnwrappedType

    fun argumentAt(list: ArgumentListMarker, index: Int): TypeProjection

    fun captureStatus(type: CapturedTypeMarker): CaptureStatus

    fun lowerBoundIfFlexible(type: TypeMarker): SimpleType

    fun isInlineClassConstructor(constructor: TypeConstructorMarker): Boolean

    fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean

    fun asArgumentList(type: SimpleTypeMarker): ArgumentListMarker

    fun isLegacyCapturedType(type: CapturedTypeMarker): Boolean

    fun getVariance(projection: TypeProjection): TypeVariance

    fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean
}
