/*
 * Serializable auth and udp options, both nullable, plus a user level defaulting to zero.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class Settings2(
    val auth: String? = null,
    val udp: Boolean? = null,
    val userLevel: Int = 0
) {
    /**
     * The label printed is "Settings", not the class name.
     */
    override fun toString(): String {
        return "Settings(auth=$auth, udp=$udp, userLevel=$userLevel)"
    }
}
