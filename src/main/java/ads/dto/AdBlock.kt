/*
 * Serializable ad unit description whose equality and hash use only adUnitId.
 */
package ads.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdBlock(
    val adUnitId: String,
    val format: AdType,
    val position: Position,
    val minEffectivePriceCents: Int,
    val availableMemMb: Int,
    val tags: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdBlock

        // Blocks with the same adUnitId but a different price, format or tags compare equal, and
        // hash alike.
        return adUnitId == other.adUnitId
    }

    override fun hashCode(): Int = adUnitId.hashCode()
}
