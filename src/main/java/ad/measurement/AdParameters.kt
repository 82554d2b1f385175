/*
 * Groups an ad's type, optional height, width and location, and impDepth.
 */
package ad.measurement

data class AdParameters(
    val adType: AdType2,
    val height: Int?,
    val width: Int?,
    val location: String?,
    val impDepth: Int
)
