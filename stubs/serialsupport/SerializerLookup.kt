// kotlinx.serialization's internal serializer lookups under the renamed name
// serialsupport.SerializerLookup, over its public API: forTypeArguments the serializers of the type
// arguments (null when one is missing and failOnMissing is false), parametrizedOrNull the
// serializer of a class with those arguments, or null.
package serialsupport

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object SerializerLookup {
    @JvmStatic
    fun forTypeArguments(module: SerializersModule, typeArguments: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
        if (failOnMissing) typeArguments.map { module.serializer(it) }
        else typeArguments.map { module.serializerOrNull(it) ?: return null }

    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun parametrizedOrNull(clazz: KClass<*>, serializers: List<KSerializer<Any?>>, elementClassifier: Function0<*>): KSerializer<*>? =
        runCatching { kotlinx.serialization.modules.EmptySerializersModule().serializer(clazz, serializers, false) }.getOrNull()
}
