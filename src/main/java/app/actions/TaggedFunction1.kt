/*
 * Implements one single-argument function whose behaviour depends on an integer tag, with one long
 * value used by every branch. Tag 0 paints on a draw scope using half its width. Tag 1 sets a
 * cursor semantics entry. Tag 2 reads the workspec table into WorkSpec objects, each with nested
 * Constraints. Any other tag configures a Firebase Remote Config settings builder. Each branch
 * casts the argument to the type it needs, so callers must pair every tag with the matching
 * argument type.
 */
package app.actions

import androidx.compose.ui.semantics.SemanticsConfiguration
import app.ads.coroutines.PaintOp
import app.data.DataHelpers
import app.util2.createHolder
import app.work.query.WorkSpec
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import converters.TypeConverters
import draw.DrawScope
import graphics.PainterSpec
import helpers.ArrayUtils
import selection.Placement
import selection.SemanticKeys
import selection.SemanticValue
import sqlite.Database
import work.Constraints
import java.util.ArrayList

/**
 * One function object for several call sites; [tag] picks the variant and [value]
 * is the long argument each variant uses.
 */
class TaggedFunction1(
    val value: Long,
    val tag: Int,
) : Function1<Any, Any?> {
    /**
     * Returns Unit for tag 1 and the fallback branch, the row list for tag 2, and whatever onDraw
     * returns for tag 0. An argument of the wrong type makes its cast throw ClassCastException.
     * Any tag other than 0, 1 or 2, including a negative one, reaches the settings branch.
     */
    override fun invoke(p1: Any): Any? {
        return when (tag) {
            0 -> {
                val scope = p1 as DrawScope
                // Half of the width, which is packed in the upper 32 bits of the size.
                val size = Float.fromBits((scope.params.size() shr 32).toInt()) / 2f
                // The same halved width builds the holder and is the first argument of the paint
                // operation, so both see one value; a width of 200f gives 100f.
                val holder = createHolder(scope, size)
                // value enters only through the PainterSpec, so it is the only input to the paint
                // besides the scope.
                scope.onDraw(PaintOp(size, holder, PainterSpec(value, 5), 3))
            }
            // value is stored in the cursor entry together with the Cursor anchor, a Middle
            // placement and a true flag.
            1 -> {
                (p1 as SemanticsConfiguration).f(
                    SemanticKeys.cursorKey,
                    SemanticValue(Anchor.Cursor, value, Placement.Middle, true),
                )
                Unit
            }
            2 -> {
                val db = p1 as Database
                // Keeps rows whose last_enqueue_time is at or after value and whose state is one
                // of three stored codes, newest enqueue first. With value 1000, a row enqueued at
                // 999 is skipped and a row at 1000 is kept.
                val sql = db.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                try {
                    sql.bindLong(1, value)
                    // All column indexes are resolved once, before any row is read, so the loop
                    // reads each row by stored index instead of by name.
                    val c0 = ArrayUtils.getColumnIndex(sql, "id")
                    val c1 = ArrayUtils.getColumnIndex(sql, "state")
                    val c2 = ArrayUtils.getColumnIndex(sql, "worker_class_name")
                    val c3 = ArrayUtils.getColumnIndex(sql, "input_merger_class_name")
                    val c4 = ArrayUtils.getColumnIndex(sql, "input")
                    val c5 = ArrayUtils.getColumnIndex(sql, "output")
                    val c6 = ArrayUtils.getColumnIndex(sql, "initial_delay")
                    val c7 = ArrayUtils.getColumnIndex(sql, "interval_duration")
                    val c8 = ArrayUtils.getColumnIndex(sql, "flex_duration")
                    val c9 = ArrayUtils.getColumnIndex(sql, "run_attempt_count")
                    val c10 = ArrayUtils.getColumnIndex(sql, "backoff_policy")
                    val c11 = ArrayUtils.getColumnIndex(sql, "backoff_delay_duration")
                    val c12 = ArrayUtils.getColumnIndex(sql, "last_enqueue_time")
                    val c13 = ArrayUtils.getColumnIndex(sql, "minimum_retention_duration")
                    val c14 = ArrayUtils.getColumnIndex(sql, "schedule_requested_at")
                    val c15 = ArrayUtils.getColumnIndex(sql, "run_in_foreground")
                    val c16 = ArrayUtils.getColumnIndex(sql, "out_of_quota_policy")
                    val c17 = ArrayUtils.getColumnIndex(sql, "period_count")
                    val c18 = ArrayUtils.getColumnIndex(sql, "generation")
                    val c19 = ArrayUtils.getColumnIndex(sql, "next_schedule_time_override")
                    val c20 = ArrayUtils.getColumnIndex(sql, "next_schedule_time_override_generation")
                    val c21 = ArrayUtils.getColumnIndex(sql, "stop_reason")
                    val c22 = ArrayUtils.getColumnIndex(sql, "trace_tag")
                    val c23 = ArrayUtils.getColumnIndex(sql, "backoff_on_system_interruptions")
                    val c24 = ArrayUtils.getColumnIndex(sql, "required_network_type")
                    val c25 = ArrayUtils.getColumnIndex(sql, "required_network_request")
                    val c26 = ArrayUtils.getColumnIndex(sql, "requires_charging")
                    val c27 = ArrayUtils.getColumnIndex(sql, "requires_device_idle")
                    val c28 = ArrayUtils.getColumnIndex(sql, "requires_battery_not_low")
                    val c29 = ArrayUtils.getColumnIndex(sql, "requires_storage_not_low")
                    val c30 = ArrayUtils.getColumnIndex(sql, "trigger_content_update_delay")
                    val c31 = ArrayUtils.getColumnIndex(sql, "trigger_max_content_delay")
                    val c32 = ArrayUtils.getColumnIndex(sql, "content_uri_triggers")
                    val result = ArrayList<WorkSpec>()
                    // Each step moves to the next row and returns false after the last one, so a
                    // query that matches nothing yields an empty list.
                    while (sql.step()) {
                        val id = sql.getString(c0)
                        // Enum-like columns are stored as integers and turned back into their
                        // types through TypeConverters, as are backoff policy, out-of-quota policy
                        // and network type.
                        val state = TypeConverters.toWorkState(sql.getLong(c1).toInt())
                        val workerClassName = sql.getString(c2)
                        val inputMergerClassName = sql.getString(c3)
                        val input = DataHelpers.fromByteArray(sql.getBlob(c4))
                        val output = DataHelpers.fromByteArray(sql.getBlob(c5))
                        val initialDelay = sql.getLong(c6)
                        val intervalDuration = sql.getLong(c7)
                        val flexDuration = sql.getLong(c8)
                        val runAttemptCount = sql.getLong(c9).toInt()
                        val backoffPolicy = TypeConverters.toBackoffPolicy(sql.getLong(c10).toInt())
                        val backoffDelayDuration = sql.getLong(c11)
                        val lastEnqueueTime = sql.getLong(c12)
                        val minimumRetentionDuration = sql.getLong(c13)
                        val scheduleRequestedAt = sql.getLong(c14)
                        // Flags are stored as integers, where 0 reads as false and any other value
                        // as true; the four requires_ columns below follow the same rule.
                        val runInForeground = sql.getLong(c15).toInt() != 0
                        val outOfQuotaPolicy = TypeConverters.toOutOfQuotaPolicy(sql.getLong(c16).toInt())
                        val periodCount = sql.getLong(c17).toInt()
                        val generation = sql.getLong(c18).toInt()
                        val nextScheduleTimeOverride = sql.getLong(c19)
                        val nextScheduleTimeOverrideGeneration = sql.getLong(c20).toInt()
                        val stopReason = sql.getLong(c21).toInt()
                        // trace_tag may be NULL, so it is checked first and kept as null instead
                        // of being read as a string.
                        val traceTag: String?
                        if (sql.isNull(c22)) {
                            traceTag = null
                        } else {
                            traceTag = sql.getString(c22)
                        }
                        val b23 = if (sql.isNull(c23)) null else sql.getLong(c23).toInt()
                        // This column keeps three states: NULL stays null, 0 becomes false, and
                        // any other number, such as 1, becomes true.
                        val backoffOnSystemInterruptions = if (b23 == null) {
                            null
                        } else {
                            b23.toInt() != 0
                        }
                        val requiredNetworkType = TypeConverters.toNetworkType(sql.getLong(c24).toInt())
                        val requiredNetworkRequest = TypeConverters.toNetworkRequest(sql.getBlob(c25))
                        val requiresCharging = sql.getLong(c26).toInt() != 0
                        val requiresDeviceIdle = sql.getLong(c27).toInt() != 0
                        val requiresBatteryNotLow = sql.getLong(c28).toInt() != 0
                        val requiresStorageNotLow = sql.getLong(c29).toInt() != 0
                        val contentTriggerUpdateDelayMillis = sql.getLong(c30)
                        val contentTriggerMaxDelayMillis = sql.getLong(c31)
                        val contentUriTriggers = TypeConverters.toContentUriTriggers(sql.getBlob(c32))
                        // Columns c24 to c32 make up the Constraints, which then go inside the
                        // WorkSpec. Both constructors take positional arguments, so the argument
                        // order must match their parameter lists.
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers)
                        result.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
                    }
                    result
                } finally {
                    // Closing in finally releases the prepared statement whether all rows are read
                    // or a read or conversion throws partway.
                    sql.close()
                }
            }
            else -> {
                val builder = p1 as FirebaseRemoteConfigSettings.Builder
                // The fetch timeout is fixed at 3 seconds, while the minimum fetch interval comes
                // from value, also in seconds.
                builder.setFetchTimeoutInSeconds(3)
                builder.setMinimumFetchIntervalInSeconds(value)
                Unit
            }
        }
    }
}
