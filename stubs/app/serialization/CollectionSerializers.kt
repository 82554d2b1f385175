// kotlinx.serialization's built-in serializers under the renamed names that compiled DTO code
// (app/callbacks/FactoryFunction) calls, over the real ones: SetSerializer (LinkedHashSetSerializer;
// its second argument is the compiled form's kind), KeyValueSerializer (LinkedHashMapSerializer),
// StringSerializer, MapValueSerializer (a JSON value of any type) and EnumSerializers.createSimple
// (an enum written by its name).
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

@Suppress("UNCHECKED_CAST")
class SetSerializer(element: KSerializer<*>, kind: Int) :
    KSerializer<Set<Any?>> by kotlinx.serialization.builtins.SetSerializer(element as KSerializer<Any?>)

@Suppress("UNCHECKED_CAST")
class KeyValueSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Int) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)

object StringSerializer {
    @JvmField
    val instance: KSerializer<String> = String.serializer()
}

object MapValueSerializer {
    @JvmField
    val instance: KSerializer<JsonElement> = JsonElement.serializer()
}

object EnumSerializers {
    @JvmStatic
    fun <T : Enum<T>> createSimple(serialName: String, values: Array<T>): KSerializer<T> = object : KSerializer<T> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name)

        override fun deserialize(decoder: Decoder): T {
            val name = decoder.decodeString()
            return values.firstOrNull { it.name == name }
                ?: throw kotlinx.serialization.SerializationException("$name is not a valid enum $serialName, must be one of ${values.map { it.name }}")
        }
    }
}
