/*
 * BaseSettings holding a Vnext list, which is empty by default.
 */
package app.xray.config

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VNextSettings(val vnext: List<Vnext> = emptyList()) : BaseSettings() {
    companion object
}
