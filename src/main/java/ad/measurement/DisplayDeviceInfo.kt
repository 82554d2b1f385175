/*
 * Bundles an Android context with the display measurement and device field wrappers.
 */
package ad.measurement

import android.content.Context

class DisplayDeviceInfo(
    val context: Context,
    val displayMeasurement: DisplayMeasurement,
    val deviceFieldsWrapper: DeviceFieldsWrapper
)
