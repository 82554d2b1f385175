/*
 * Holds a user name and password, serialized under short field names, for signing in.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vv.common.data.api.auth.Credentials")
data class Credentials(
    @SerialName("us")
    val userName: String,
    @SerialName("pr")
    val password: String
) {
    companion object {}
}
