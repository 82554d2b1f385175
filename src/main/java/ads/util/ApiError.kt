/*
 * Error payload whose JSON form is handled by ApiErrorSerializer. Equality, hash and toString
 * cover all five properties, including localizedMessage, which the serializer never writes or
 * reads. The companion's serializers array is indexed by element position and is read by the
 * serializer for element 3.
 */
package ads.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ApiErrorSerializer::class)
public class ApiError(
    public val message: String = "",
    public val code: Int = 0,
    public var httpStatus: String = "",
    public val fieldValidationErrors: List<String>? = null,
) {

    /**
     * Set only after construction, so it is always null on a freshly decoded instance. Because
     * equals and hashCode include it, changing it while the object sits in a hash set or map key
     * breaks lookups.
     */
    public var localizedMessage: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        if (message != other.message) return false
        if (code != other.code) return false
        if (httpStatus != other.httpStatus) return false
        if (fieldValidationErrors != other.fieldValidationErrors) return false
        if (localizedMessage != other.localizedMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Standard 31-multiplier accumulation, with a null list contributing 0.
        result = 31 * result + code
        result = 31 * result + httpStatus.hashCode()
        result = 31 * result + (fieldValidationErrors?.hashCode() ?: 0)
        result = 31 * result + (localizedMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiError(message=$message, code=$code, httpStatus=$httpStatus, fieldValidationErrors=$fieldValidationErrors, localizedMessage=$localizedMessage)"
    }

    /**
     * Index 3 matches fieldValidationErrors in the descriptor; the other slots are null, and the
     * serializer dereferences only slot 3 with !!.
     */
    public companion object {
        // Only the list field needs a non-trivial child serializer
        public val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf<Lazy<KSerializer<List<String>>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // PUBLICATION mode lets racing threads each build a serializer, but all of them
                // then read the single published value.
                ListSerializer(String.serializer())
            },
        )
    }
}
