/*
 * Holds one server country entry for serialization: its code, tags, flag text and a dev-only
 * marker, plus local selection and sort state.
 */
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient fields are never encoded and come back as false and 0 after decoding.
 */
@Serializable
@kotlinx.serialization.SerialName("com.vv.common.data.api.dto.ServerCountryDTO")
data class ServerCountryDTO(
    @kotlinx.serialization.SerialName("countryCode")
    val countryCode: String,
    @kotlinx.serialization.SerialName("devOnly")
    val devOnly: Boolean = false,
    @kotlinx.serialization.SerialName("tags")
    val tags: List<String> = ArrayList(),
    @kotlinx.serialization.SerialName("flagUnicode")
    val flagUnicode: String,
    @kotlinx.serialization.SerialName("flagName")
    val flagName: String,
    @Transient
    var selected: Boolean = false,
    @Transient
    var sortOrder: Int = 0
)
