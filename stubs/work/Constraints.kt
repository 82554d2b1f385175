// WorkManager's Constraints and the enums of a work spec's columns, under the renamed package work.
package work

import android.net.Uri

enum class WorkState { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

enum class BackoffPolicy { EXPONENTIAL, LINEAR }

enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

enum class NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

data class ContentUriTrigger(val uri: Uri, val isTriggeredForDescendants: Boolean)

/**
 * Unlike WorkManager's Constraints, this has no Builder or NONE; the network request is bytes, not
 * NetworkRequest.
 */
data class Constraints(
    val requiredNetworkRequest: ByteArray?,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<ContentUriTrigger>,
)
