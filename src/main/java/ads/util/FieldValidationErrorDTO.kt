/*
 * Holds one rejected field, its rejected value and its error messages, in a form
 * kotlinx.serialization can encode and decode through FieldValidationErrorDTOSerializer. The
 * serializer gathers the three properties into nullable locals plus a bit mask and passes them to
 * the secondary constructor. That constructor checks the mask before casting the locals to the
 * non-null primary properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ads.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable data class FieldValidationErrorDTO(public val field: kotlin.String,
                                                  public val rejectedValue: kotlin.String,
                                                  public val errors: kotlin.collections.List<kotlin.String>) {

    // Used by the serializer; fails unless all three fields were read.
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, field: kotlin.String?, errors: kotlin.collections.List<kotlin.String>?, rejectedValue: kotlin.String?) : this(
        requireAllSeen(seen, field),
        rejectedValue as kotlin.String,
        errors as kotlin.collections.List<kotlin.String>
    )

    public companion object {
        // Indexed by element position. Only index 2 gets its own serializer, built on first use,
        // because both strings go through StringSerializer directly. PUBLICATION lets concurrent
        // first reads each build one but publishes a single value.
        @JvmField
        val serializers:
                Array<kotlin.Lazy<KSerializer<*>>?> = arrayOf(null, null,
            kotlin.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION) {
                ArrayListSerializer(StringSerializer)
            })

        private fun requireAllSeen(seen: Int, field: kotlin.String?): kotlin.String {
            // Bit 0 is field, bit 1 rejectedValue and bit 2 errors, so 7 means all three were
            // read. A mask of 5, with rejectedValue absent, gives 5 and 7 = 5 and fails here.
            if (7 != (seen and 7)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 7, FieldValidationErrorDTOSerializer.descriptor)
                // The explicit throw keeps this branch from ever falling through to the cast
                // below.
                throw NullPointerException()
            }
            return field as kotlin.String
        }
    }
}
