package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Element serializers created on first use, by element index; null where the serializer needs no laziness.
val SERIAL_lazySerializers_FirebaseApiEndpointDTO: Array<Lazy<KSerializer<*>>?> = arrayOf(
    null,
    lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
    null,
)

/**
 * The wire keys are the single letters d, a and e. Domain and addresses must be present, and a
 * missing e decodes as enabled = true.
 */
@Serializable(with = FirebaseApiEndpointDTOSerializer::class)
data class FirebaseApiEndpointDTO(
    @SerialName("d")
    val domain: String,
    @SerialName("a")
    val addresses: List<String>,
    @SerialName("e")
    val enabled: Boolean = true
)
