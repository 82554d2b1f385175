// kotlin-reflect's type model (kotlin.reflect.jvm.internal.impl.types) under the renamed names that
// the type approximation in app/links/VpnScreens.kt calls, as a plain model: w_2 is KotlinType
// (q0 its arguments, s0 its constructor, t0 whether it is marked nullable), FlexibleType its flexible
// form, o0_2 TypeProjection (c star, a projection kind, b type), f0_2 TypeProjectionImpl, a1
// Variance, c_2 the flexible-type helpers (l isFlexible, m lowerIfFlexible, E upperIfFlexible, f
// flexibleType, i inheritEnhancement, q replace(arguments)), x0_2.h makeNullableAsSpecified (e
// isNullableType), u0_2 the
// not-null report (a) and TypeSubstitutor.combine (b), BuiltIns the built-in types (n Nothing, o Any?).
package tr

enum class a1 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

interface TypeConstructor {
    fun getParameters(): List<dq.u0_2>

    /** The declaration of the type (a class descriptor), if any. */
    fun b(): Any? = null
}

data class ClassTypeConstructor(val fqName: String, private val parameters: List<dq.u0_2> = emptyList()) : TypeConstructor {
    override fun getParameters(): List<dq.u0_2> = parameters
    override fun b(): Any? = dq.f_2(fqName.substringBeforeLast('.', ""), fqName.substringAfterLast('.'))
    override fun toString() = fqName
}

open class w_2(
    private val constructor: TypeConstructor,
    private val arguments: List<o0_2> = emptyList(),
    private val nullable: Boolean = false,
) {
    fun q0(): List<o0_2> = arguments
    fun s0(): TypeConstructor = constructor
    fun t0(): Boolean = nullable

    override fun equals(other: Any?): Boolean =
        other is w_2 && other !is FlexibleType && this !is FlexibleType &&
            constructor == other.s0() && arguments == other.q0() && nullable == other.t0()

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + nullable.hashCode()
    override fun toString(): String =
        constructor.toString() + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (nullable) "?" else "")
}

/** A type whose nullability is not known: any type between lower and upper. */
class FlexibleType(val lower: w_2, val upper: w_2) : w_2(lower.s0(), lower.q0(), lower.t0()) {
    override fun equals(other: Any?): Boolean = other is FlexibleType && lower == other.lower && upper == other.upper
    override fun hashCode(): Int = lower.hashCode() * 31 + upper.hashCode()
    override fun toString(): String = "($lower..$upper)"
}

interface o0_2 {
    fun c(): Boolean
    fun a(): a1
    fun b(): w_2
}

data class f0_2(private val type: w_2, private val kind: a1 = a1.INVARIANT) : o0_2 {
    private var star = false

    /** The star projection of a type parameter (StarProjectionImpl): out its upper bound, Any?. */
    constructor(parameter: dq.u0_2) : this(BuiltIns.o(), a1.OUT_VARIANCE) {
        star = true
    }

    override fun c(): Boolean = star
    override fun a(): a1 = kind
    override fun b(): w_2 = type
    override fun toString(): String = when (kind) {
        a1.INVARIANT -> type.toString()
        a1.IN_VARIANCE -> "in $type"
        a1.OUT_VARIANCE -> "out $type"
    }
}

/** A star projection `*` of a parameter: out its upper bound, Any?. */
class StarProjection : o0_2 {
    override fun c(): Boolean = true
    override fun a(): a1 = a1.OUT_VARIANCE
    override fun b(): w_2 = BuiltIns.o()
    override fun equals(other: Any?): Boolean = other is StarProjection
    override fun hashCode(): Int = 1
    override fun toString(): String = "*"
}

object BuiltIns {
    val any = ClassTypeConstructor("kotlin.Any")
    val nothing = ClassTypeConstructor("kotlin.Nothing")

    fun n(): w_2 = w_2(nothing)
    fun o(): w_2 = w_2(any, nullable = true)
}

object c_2 {
    /** KotlinTypeFactory.simpleType: the type of constructor with arguments. */
    @JvmStatic
    fun u(arguments: List<o0_2>, attributes: h0_2, constructor: l0_2, nullable: Boolean): w_2 =
        w_2(constructor.constructor, arguments, nullable)

    @JvmStatic
    fun l(type: w_2): Boolean = type is FlexibleType

    @JvmStatic
    fun m(type: w_2): w_2 = (type as? FlexibleType)?.lower ?: type

    @JvmStatic
    fun E(type: w_2): w_2 = (type as? FlexibleType)?.upper ?: type

    @JvmStatic
    fun f(lower: w_2, upper: w_2): w_2 = if (lower == upper) lower else FlexibleType(lower, upper)

    /** The model keeps no enhancements, so there is none to carry over from origin. */
    @JvmStatic
    fun i(type: w_2, origin: w_2): w_2 = type

    @JvmStatic
    fun q(type: w_2, arguments: List<o0_2>, annotations: Any?, defaults: Int): w_2 =
        if (type is FlexibleType) FlexibleType(q(type.lower, arguments, annotations, defaults), q(type.upper, arguments, annotations, defaults))
        else w_2(type.s0(), arguments, type.t0())
}

object x0_2 {
    /** isNullableType. */
    @JvmStatic
    fun e(type: w_2): Boolean = type.t0() || (type is FlexibleType && type.upper.t0())

    @JvmStatic
    fun h(type: w_2, nullable: Boolean): w_2 =
        if (type is FlexibleType) FlexibleType(h(type.lower, nullable), h(type.upper, nullable))
        else w_2(type.s0(), type.q0(), nullable)
}

object u0_2 {
    @JvmStatic
    fun a(index: Int) {
        throw IllegalArgumentException("A @NotNull value ($index) was null")
    }

    @JvmStatic
    fun b(parameterVariance: a1, projectionKind: a1): a1 = when {
        parameterVariance == a1.INVARIANT -> projectionKind
        projectionKind == a1.INVARIANT -> parameterVariance
        parameterVariance == projectionKind -> projectionKind
        else -> throw AssertionError("Variance conflict: type parameter variance '$parameterVariance' and projection kind '$projectionKind' cannot be combined")
    }
}
