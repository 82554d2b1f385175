// Stands in for kotlinx-serialization's serializer lookup by class under its renamed name, on the
// served library: the class's serializer, or null when it has none.
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object SerializerLookup {
    fun forClass(kClass: KClass<*>): KSerializer<Any>? = kotlinx.serialization.serializerOrNull(kClass.java)
}
