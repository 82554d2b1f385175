/*
 * Holds one name string paired with one value string.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable(with = NameValueDTOSerializer::class)
data class NameValueDTO(val name: String, val value: String)
