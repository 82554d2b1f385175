// kotlin-reflect's asKPropertyImpl / asKCallableImpl under the renamed names that app/ui4/MiscUtilsKt
// calls (toPropertyImpl, toDependencyContainer); and the ad adapters' field readers (resolvePath,
// readField), which follow a chain of declared fields. Without kotlin-reflect, a callable reference's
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

    /** The object reached from [source] through the declared fields named by [path], or null. */
    @JvmStatic
    fun resolvePath(source: Any?, path: Array<String>): Any? {
        var current = source
        for (name in path) {
            current = current?.let { readField(it, it.javaClass, name) } ?: return null
        }
        return current
    }

    /** The value of [target]'s field [name], declared by [type] or one of its superclasses, or null. */
    @JvmStatic
    fun readField(target: Any, type: Class<*>, name: String): Any? {
        var owner: Class<*>? = type
        while (owner != null) {
            val field = owner.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                return field.get(target)
            }
            owner = owner.superclass
        }
        return null
    }

    class PropertyImpl(owner: Class<*>, name: String) {
        /** The backing field, looked up on first read. */
        val delegate: Lazy<Field?> = lazy { owner.declaredFields.firstOrNull { it.name == name } }
    }

    class CallableImpl(private val owner: Class<*>, private val name: String) {
        fun getCaller(): Caller? = Caller(owner.declaredMethods.firstOrNull { it.name == name })
    }
}
