// kotlin-reflect's callable types under the renamed names that app/ui4/MiscUtilsKt's javaField and
// javaMethod (getBackingField, getJavaMethod) take: a property or function reference.
package reflect

typealias ReflectProperty = kotlin.reflect.KProperty<*>

typealias ReflectFunction = kotlin.reflect.KFunction<*>
