/*
 * Captures the running device's android.os.Build identity strings as a serializable record, and
 * each property defaults to the matching Build constant.
 */
package api.dto

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Defaults apply only when the record is built without arguments or when a decoded payload leaves
 * a field out.
 */
@Serializable
data class BuildInfo(
    val buildBoard: String = Build.BOARD,
    val buildBrand: String = Build.BRAND,
    val buildDevice: String = Build.DEVICE,
    val buildDisplay: String = Build.DISPLAY,
    val buildHost: String = Build.HOST,
    val buildId: String = Build.ID,
    val buildManufacturer: String = Build.MANUFACTURER,
    val buildModel: String = Build.MODEL,
    val buildProduct: String = Build.PRODUCT,
    val buildTags: String = Build.TAGS,
    val buildType: String = Build.TYPE,
    val buildUser: String = Build.USER,
    val buildFingerPrint: String = Build.FINGERPRINT
)
