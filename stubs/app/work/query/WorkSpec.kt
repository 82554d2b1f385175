// WorkManager's WorkSpec (a row of the workspec table) under the renamed name
// app.work.query.WorkSpec.
package app.work.query

import work.BackoffPolicy
import work.Constraints
import work.OutOfQuotaPolicy
import work.WorkState

/**
 * All fields are read-only and no helpers exist here, unlike WorkManager's WorkSpec, which has
 * mutable fields and helpers such as isPeriodic.
 */
data class WorkSpec(
    val id: String,
    val state: WorkState,
    val workerClassName: String,
    val inputMergerClassName: String,
    val input: Map<String, Any?>,
    val output: Map<String, Any?>,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: Constraints,
    val runAttemptCount: Int,
    val backoffPolicy: BackoffPolicy,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val minimumRetentionDuration: Long,
    val scheduleRequestedAt: Long,
    val expedited: Boolean,
    val outOfQuotaPolicy: OutOfQuotaPolicy,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val nextScheduleTimeOverrideGeneration: Int,
    val stopReason: Int,
    val traceTag: String?,
    val backoffOnSystemInterruptions: Boolean?,
)
