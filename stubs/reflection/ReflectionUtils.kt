// kotlin-reflect's asKPropertyImpl / asKCallableImpl under the renamed names that app/ui4/MiscUtilsKt
// calls (toPropertyImpl, toDependencyContainer). Without kotlin-reflect, a callable reference's
// owner class (kotlin.jvm.internal.CallableReference) is searched by name: a property's backing
// field is its declared field of that name, a function's member its first declared method.
package reflection

import calls.Caller
import java.lang.reflect.Field
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer

object ReflectionUtils {
    private fun ownerClass(callable: kotlin.reflect.KCallable<*>): Class<*>? =
        ((callable as? CallableReference)?.owner as? ClassBasedDeclarationContainer)?.jClass

    @JvmStatic
    fun toPropertyImpl(property: reflect.ReflectProperty): PropertyImpl? =
        ownerClass(property)?.let { PropertyImpl(it, property.name) }

    @JvmStatic
    fun toDependencyContainer(function: reflect.ReflectFunction): CallableImpl? =
        ownerClass(function)?.let { CallableImpl(it, function.name) }

    class PropertyImpl(owner: Class<*>, name: String) {
        /** The backing field, looked up on first read. */
        val delegate: Lazy<Field?> = lazy { owner.declaredFields.firstOrNull { it.name == name } }
    }

    class CallableImpl(private val owner: Class<*>, private val name: String) {
        fun getCaller(): Caller? = Caller(owner.declaredMethods.firstOrNull { it.name == name })
    }
}
