/*
 * Serializable holder of one type string, defaulting to "none".
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class Header(
    var type : String = "none"
){
    companion object
}
