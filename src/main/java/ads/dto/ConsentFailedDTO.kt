/*
 * Serializable record of vendor strings, ad configuration, nullable location fields, an EU flag
 * and a version name.
 */
package ads.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every value must be given.
 */
@Serializable
@SerialName("com.vv.ads.data.api.dto.ConsentFailedDTO")
data class ConsentFailedDTO(
    val goodVendors: String,
    val validVendorsString: String,
    val adConfiguration: String,
    val ip: String?,
    val city: String?,
    val country: String?,
    val isEU: Boolean,
    val versionName: String,
)
