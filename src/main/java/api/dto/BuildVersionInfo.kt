/*
 * Serializable record of the running device's Android version, with each field defaulting to the
 * matching Build.VERSION value.
 */
package api.dto

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serialized type name apart from this package.
 */
@Serializable
@SerialName("com.vv.common.data.api.dto.DeviceInfoDTO.BuildVersionInfo")
data class BuildVersionInfo(
    val buildVersionSdkInt: Int = Build.VERSION.SDK_INT,
    val buildVersionRelease: String = Build.VERSION.RELEASE,
    val buildVersionIncremental: String = Build.VERSION.INCREMENTAL,
    val buildVersionBaseOs: String = Build.VERSION.BASE_OS
)
