// kotlinx.serialization's KSerializer and ContextualSerializer (a contextual type with its
// fallback) under the renamed names app.serializers.KSerializer and ContextualFallbackSerializer;
// compiled code passes the fallback without its type argument.
package app.serializers

import kotlin.reflect.KClass
import kotlinx.serialization.ContextualSerializer

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>

@Suppress("UNCHECKED_CAST", "FunctionName")
fun ContextualFallbackSerializer(kClass: KClass<*>, fallback: KSerializer<*>?, typeArguments: Array<KSerializer<*>>): KSerializer<Any> =
    ContextualSerializer(kClass as KClass<Any>, fallback as KSerializer<Any>?, typeArguments)
