/*
 * Reads and writes User as a structure of five optional elements (id, encryption, flow, level and
 * security) with a hand-written kotlinx.serialization GeneratedSerializer. The descriptor names,
 * the childSerializers array and the integer indexes in deserialize and serialize share the same
 * order. Decoding stores each key in a nullable local and builds User at the end, filling "" for a
 * missing id and 8 for a missing level. Encoding leaves out every element that equals those
 * defaults or is null, unless the format asks for defaults.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object VnextUserSerializer : GeneratedSerializer<User>{
    override val descriptor: SerialDescriptor = run {
            // Array order fixes the indexes: id 0, encryption 1, flow 2, level 3, security 4.
            val elementNames = arrayOf("id", "encryption", "flow", "level", "security")
            val self = this@VnextUserSerializer
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.Outbound.Settings.VNextSettings.Vnext.User", self, 5
            )

            for (elementName2 in elementNames) {
                // Every element is marked optional, so input may leave out any of the five keys.
                pluginGeneratedSerialDescriptor.addElement(elementName2, true)
            }

            pluginGeneratedSerialDescriptor
        }

    /**
     * Matches the descriptor order; id and level can't hold null, and the three optional strings
     * are wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val encryptionStringSerializer = StringSerializer
        val flowStringSerializer = StringSerializer
        val securityStringSerializer = StringSerializer

        return arrayOf(
            StringSerializer,
            encryptionStringSerializer.nullable,
            flowStringSerializer.nullable,
            IntSerializer,
            securityStringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): User {
        var id: String? = null
        var encryption: String? = null
        var flow: String? = null
        // Level is nullable here, unlike the User property, so an absent key can be told apart and
        // replaced with 8.
        var level: Int? = null
        var security: String? = null
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and an index
        // above 4 throws UnknownFieldException.
        while (true) {
            when (val index =
                compositeDecoder.decodeElementIndex(descriptor2)) {
                -1 -> return User(
                    id = id ?: "",
                    encryption = encryption,
                    flow = flow,
                    level = level ?: 8,
                    security = security
                ).also {
                    // Example: input holding only id "abc" gives User("abc", null, null, 8, null);
                    // the structure is closed after the object is built.
                    compositeDecoder.endStructure(descriptor2)
                }

                0 -> id = compositeDecoder.decodeStringElement(descriptor2, index)
                // The value decoded so far is passed as the previous value; an explicit null in
                // the input leaves the field null.
                1 -> encryption =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, StringSerializer, encryption
                    )

                2 -> flow = compositeDecoder.decodeNullableSerializableElement(
                    descriptor2, index, StringSerializer, flow
                )

                3 -> level = compositeDecoder.decodeIntElement(descriptor2, index)
                4 -> security = compositeDecoder.decodeNullableSerializableElement(
                    descriptor2, index, StringSerializer, security
                )

                else -> throw UnknownFieldException(index)
            }
        }
    }

    /**
     * Writes elements in index order, each guarded by shouldEncodeElementDefault or by a check
     * against the value deserialize would fill in.
     */
    override fun serialize(encoder: Encoder, value: User) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val descriptor2 = descriptor
        // Id is written only when it is non-empty, matching the "" fallback used when decoding.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                0
            ) || value.id != ""
        ) {
            compositeEncoder.encodeStringElement(
                descriptor2, 0, value.id
            )
        }

        // A null optional string is left out unless defaults are requested; a non-null one, even
        // an empty string, is always written.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                1
            ) || value.encryption != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                1,
                StringSerializer,
                value.encryption
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                2
            ) || value.flow != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2, 2, StringSerializer, value.flow
            )
        }

        // Level is written when it isn't 8, so level 0 appears in the output and level 8 doesn't.
        // The literal must match the fallback in deserialize to keep round trips exact.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                3
            ) || value.level != 8
        ) {
            compositeEncoder.encodeIntElement(descriptor2, 3, value.level)
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                4
            ) || value.security != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                4,
                StringSerializer,
                value.security
            )
        }

        // Closes the structure only after all five elements have been checked.
        compositeEncoder.endStructure(descriptor2)
    }
}
