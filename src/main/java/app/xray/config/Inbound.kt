/*
 * Serializable inbound entry with listen address, port defaulting to 10808, protocol, settings,
 * optional sniffing and tag.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class Inbound(
    var listen : String = "",
    var port : Int = 10808,
    val protocol : String = "",
    val settings : Settings2 = Settings2(),
    val sniffing: Sniffing? = null,
    val tag : String = ""
){
    companion object
}
