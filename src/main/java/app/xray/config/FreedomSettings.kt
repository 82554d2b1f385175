/*
 * Holds one optional domain strategy, nulled when bit 0 of seen is clear; its serializer builds it
 * from the decoded value plus that mask and reads the property back when encoding.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable(with = FreedomSettingsSerializer::class)
class FreedomSettings(seen: Int, domainStrategy: String?) :
    BaseSettings() {

    // Bit 0 of seen tells whether domainStrategy was decoded.
    val domainStrategy: String? = if ((seen and 1) == 0) null else domainStrategy

    companion object {}

    /**
     * equals and hashCode use only domainStrategy, so an undecoded value and an explicitly decoded
     * null compare equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is app.xray.config.FreedomSettings) return false
        if (this.domainStrategy != obj.domainStrategy) return false
        return true
    }

    override fun hashCode(): Int {
        val hash: Int = this.domainStrategy?.hashCode() ?: 0
        return hash
    }

    override fun toString(): String =
        "FreedomSettings(domainStrategy=" + this.domainStrategy + ")"
}
