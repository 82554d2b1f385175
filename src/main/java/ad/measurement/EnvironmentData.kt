/*
 * Holds one immutable snapshot of session, app, consent and device values, and adds a no-argument
 * constructor that fills every field with placeholders. Equality, hashing and the string form are
 * written by hand, and all three walk the same thirty-one stored fields. hashCode mixes in one
 * fixed term that is identical for every instance, and toString prints an autocache entry that has
 * no backing field. Neither extra changes which instances are equal or whether equal instances
 * hash alike.
 */
package ad.measurement

import android.os.SystemClock

/**
 * Every field is a read-only val, so an instance never changes after construction; counts, levels
 * and sizes carry no range checks here.
 */
class EnvironmentData(
    val sessionId: String,
    val sessionCount: Int,
    val appId: String,
    val appVersion: String,
    val chartboostSdkVersion: String,

    @get:JvmName("getChartboostSdkGdpr")
    val chartboostSdkGdpr: String,

    @get:JvmName("getChartboostSdkCcpa")
    val chartboostSdkCcpa: String,

    @get:JvmName("getChartboostSdkCoppa")
    val chartboostSdkCoppa: String,

    @get:JvmName("getChartboostSdkLgpd")
    val chartboostSdkLgpd: String,

    val deviceId: String,
    val deviceMake: String,
    val deviceModel: String,
    val deviceOsVersion: String,
    val devicePlatform: String,
    val deviceCountry: String,
    val deviceLanguage: String,
    val deviceTimezone: String,
    val deviceConnectionType: String,
    val deviceOrientation: String,
    val deviceBatteryLevel: Int,
    val deviceChargingStatus: Boolean,
    val deviceVolume: Int,
    val deviceMute: Boolean,
    val deviceAudioOutput: Int,
    val deviceStorage: Long,
    val deviceLowMemoryWarning: Long,
    val sessionImpressionInterstitialCount: Int,
    val sessionImpressionRewardedCount: Int,
    val sessionImpressionBannerCount: Int,
    val sessionDuration: Long,
    val deviceUpTime: Long
) {

    /**
     * Every string is the literal "not available" and numbers and flags are zero or false, except
     * deviceUpTime, which is read from SystemClock.uptimeMillis() at construction. Two
     * placeholders built a millisecond apart therefore differ in deviceUpTime and are not equal.
     */
    constructor() : this(
        sessionId = "not available",
        sessionCount = 0,
        appId = "not available",
        appVersion = "not available",
        chartboostSdkVersion = "not available",
        chartboostSdkGdpr = "not available",
        chartboostSdkCcpa = "not available",
        chartboostSdkCoppa = "not available",
        chartboostSdkLgpd = "not available",
        deviceId = "not available",
        deviceMake = "not available",
        deviceModel = "not available",
        deviceOsVersion = "not available",
        devicePlatform = "not available",
        deviceCountry = "not available",
        deviceLanguage = "not available",
        deviceTimezone = "not available",
        deviceConnectionType = "not available",
        deviceOrientation = "not available",
        deviceBatteryLevel = 0,
        deviceChargingStatus = false,
        deviceVolume = 0,
        deviceMute = false,
        deviceAudioOutput = 0,
        deviceStorage = 0,
        deviceLowMemoryWarning = 0,
        sessionImpressionInterstitialCount = 0,
        sessionImpressionRewardedCount = 0,
        sessionImpressionBannerCount = 0,
        sessionDuration = 0,
        deviceUpTime = SystemClock.uptimeMillis()
    )

    override fun equals(other: Any?): Boolean {
        // Identity shortcut: comparing an instance with itself is true without reading any field.
        if (this === other) return true
        // Null and objects of any other type are never equal to this instance.
        if (other !is EnvironmentData) return false
        // Strings compare by content and numbers by value; the first differing field ends the
        // chain, so the order of the checks affects only speed, not the result.
        return sessionId == other.sessionId &&
            sessionCount == other.sessionCount &&
            appId == other.appId &&
            appVersion == other.appVersion &&
            chartboostSdkVersion == other.chartboostSdkVersion &&
            this.chartboostSdkGdpr == other.chartboostSdkGdpr &&
            this.chartboostSdkCcpa == other.chartboostSdkCcpa &&
            this.chartboostSdkCoppa == other.chartboostSdkCoppa &&
            this.chartboostSdkLgpd == other.chartboostSdkLgpd &&
            deviceId == other.deviceId &&
            deviceMake == other.deviceMake &&
            deviceModel == other.deviceModel &&
            deviceOsVersion == other.deviceOsVersion &&
            devicePlatform == other.devicePlatform &&
            deviceCountry == other.deviceCountry &&
            deviceLanguage == other.deviceLanguage &&
            deviceTimezone == other.deviceTimezone &&
            deviceConnectionType == other.deviceConnectionType &&
            deviceOrientation == other.deviceOrientation &&
            deviceBatteryLevel == other.deviceBatteryLevel &&
            deviceChargingStatus == other.deviceChargingStatus &&
            deviceVolume == other.deviceVolume &&
            deviceMute == other.deviceMute &&
            deviceAudioOutput == other.deviceAudioOutput &&
            deviceStorage == other.deviceStorage &&
            deviceLowMemoryWarning == other.deviceLowMemoryWarning &&
            sessionImpressionInterstitialCount == other.sessionImpressionInterstitialCount &&
            sessionImpressionRewardedCount == other.sessionImpressionRewardedCount &&
            sessionImpressionBannerCount == other.sessionImpressionBannerCount &&
            sessionDuration == other.sessionDuration &&
            deviceUpTime == other.deviceUpTime
    }

    override fun hashCode(): Int {
        // Each step computes result = 31 * result + fieldHash and wraps silently on Int overflow.
        // For example, with sessionId hashing to 10 and sessionCount 2, result becomes 31 * 10 + 2
        // = 312 before appId is mixed in.
        var result = sessionId.hashCode()
        // Int fields are added directly as their own hash.
        result = 31 * result + sessionCount
        result = 31 * result + appId.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + chartboostSdkVersion.hashCode()
        // Adds the hash of the constant false (1237 on the JVM) for every instance; since it never
        // varies, equal objects still hash alike, but it separates no two instances.
        result = 31 * result + false.hashCode()
        result = 31 * result + this.chartboostSdkGdpr.hashCode()
        result = 31 * result + this.chartboostSdkCcpa.hashCode()
        result = 31 * result + this.chartboostSdkCoppa.hashCode()
        result = 31 * result + this.chartboostSdkLgpd.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceMake.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + deviceOsVersion.hashCode()
        result = 31 * result + devicePlatform.hashCode()
        result = 31 * result + deviceCountry.hashCode()
        result = 31 * result + deviceLanguage.hashCode()
        result = 31 * result + deviceTimezone.hashCode()
        result = 31 * result + deviceConnectionType.hashCode()
        result = 31 * result + deviceOrientation.hashCode()
        result = 31 * result + deviceBatteryLevel
        // Boolean fields hash to 1231 for true and 1237 for false.
        result = 31 * result + deviceChargingStatus.hashCode()
        result = 31 * result + deviceVolume
        result = 31 * result + deviceMute.hashCode()
        result = 31 * result + deviceAudioOutput
        // Long fields use Long.hashCode, which xors the high and low 32 bits together.
        result = 31 * result + deviceStorage.hashCode()
        result = 31 * result + deviceLowMemoryWarning.hashCode()
        result = 31 * result + sessionImpressionInterstitialCount
        result = 31 * result + sessionImpressionRewardedCount
        result = 31 * result + sessionImpressionBannerCount
        result = 31 * result + sessionDuration.hashCode()
        result = 31 * result + deviceUpTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists the fields in declaration order, with an extra autocache entry after the SDK
        // version that has no backing field and always reads false.
        return "EnvironmentData(sessionId=$sessionId, sessionCount=$sessionCount, appId=$appId, appVersion=$appVersion, chartboostSdkVersion=$chartboostSdkVersion" +
            ", chartboostSdkAutocacheEnabled=false" +
            ", chartboostSdkGdpr=$chartboostSdkGdpr, chartboostSdkCcpa=$chartboostSdkCcpa, chartboostSdkCoppa=$chartboostSdkCoppa, chartboostSdkLgpd=$chartboostSdkLgpd" +
            ", deviceId=$deviceId, deviceMake=$deviceMake, deviceModel=$deviceModel, deviceOsVersion=$deviceOsVersion, devicePlatform=$devicePlatform" +
            ", deviceCountry=$deviceCountry, deviceLanguage=$deviceLanguage" +
            ", deviceTimezone=$deviceTimezone, deviceConnectionType=$deviceConnectionType, deviceOrientation=$deviceOrientation, deviceBatteryLevel=$deviceBatteryLevel" +
            ", deviceChargingStatus=$deviceChargingStatus, deviceVolume=$deviceVolume, deviceMute=$deviceMute, deviceAudioOutput=$deviceAudioOutput" +
            ", deviceStorage=$deviceStorage, deviceLowMemoryWarning=$deviceLowMemoryWarning, sessionImpressionInterstitialCount=$sessionImpressionInterstitialCount" +
            ", sessionImpressionRewardedCount=$sessionImpressionRewardedCount, sessionImpressionBannerCount=$sessionImpressionBannerCount" +
            ", sessionDuration=$sessionDuration" +
            ", deviceUpTime=$deviceUpTime" +
            ")"
    }
}
