package ad.measurement

/**
 * Device screen metrics together with the app's package and version fields.
 */
internal data class DeviceBodyFields(
    val deviceWidth: Int,
    val deviceHeight: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val dpi: String?,
    val ortbDeviceType: Int,
    val deviceType: String,
    val packageName: String?,
    val versionName: String?,
    val isPortrait: Boolean,
)
