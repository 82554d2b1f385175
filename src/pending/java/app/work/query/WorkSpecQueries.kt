/*
 * Maps a single argument to a result, with the behaviour fixed per instance by queryType. Cases 0
 * to 2 run SQL on a database handle: each prepares a statement, steps it and closes it in a
 * finally block. The other cases are small adapters. They log a screen view, look up a serializer,
 * cast or negate numbers, or pack two Floats into one Long and unpack them again. Every case casts
 * the argument to the type it expects, so a wrong argument type throws ClassCastException.
 */
package app.work.query

import android.content.Context
import androidx.compose.ui.semantics.SemanticsConfiguration
import ads.util.AnalyticsLog
import ui.drawer.NavigationItem
import app.screens.SplashScreen
import ads.show.LoadedState
import app.state.UiState
import kotlin.reflect.KClass
import java.io.File

class WorkSpecQueries(@JvmField val queryType: Int) : Function1<Any?, Any?> {

  /**
   * Fixes queryType at 7, the case that logs the splash screen view.
   */
  constructor(screen: SplashScreen) : this(7)

  override fun invoke(arg: Any?): Any? {
    // Any queryType outside 0 to 28 falls into the else branch, so it packs a float pair rather
    // than failing.
    return when (queryType) {
      0 -> {
        // whether any unfinished work exists
        val db = arg as y8.a_2
        val sql = "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1"
        val st = db.P(sql)
        try {
          // The COUNT comparison yields 0 or 1. A row is always expected, but if step finds none
          // the result is false.
          if (st.step()) st.getLong(0).toInt() != 0 else false
        } finally {
          // Closing in finally releases the statement even when stepping or reading throws.
          st.close()
        }
      }
      1 -> {
        // enqueued work specs, oldest first
        val db = arg as y8.a_2
        val sql = "SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?"
        val st = db.P(sql)
        // Bound as the single LIMIT parameter, so at most 200 enqueued rows come back per call.
        val maxLimit = 200L
        val results = ArrayList<s9.o_2>()
        try {
          st.d(1, maxLimit)

          // Column indexes are resolved by name once before the loop, so each row read does not
          // depend on the column order of SELECT *.
          val idIdx = zo.n_2.K(st, "id")
          val stateIdx = zo.n_2.K(st, "state")
          val workerClassNameIdx = zo.n_2.K(st, "worker_class_name")
          val inputMergerClassNameIdx = zo.n_2.K(st, "input_merger_class_name")
          val inputIdx = zo.n_2.K(st, "input")
          val outputIdx = zo.n_2.K(st, "output")
          val initialDelayIdx = zo.n_2.K(st, "initial_delay")
          val intervalDurationIdx = zo.n_2.K(st, "interval_duration")
          val flexDurationIdx = zo.n_2.K(st, "flex_duration")
          val runAttemptCountIdx = zo.n_2.K(st, "run_attempt_count")
          val backoffPolicyIdx = zo.n_2.K(st, "backoff_policy")
          val backoffDelayDurationIdx = zo.n_2.K(st, "backoff_delay_duration")
          val lastEnqueueTimeIdx = zo.n_2.K(st, "last_enqueue_time")
          val minimumRetentionDurationIdx = zo.n_2.K(st, "minimum_retention_duration")
          val scheduleRequestedAtIdx = zo.n_2.K(st, "schedule_requested_at")
          val runInForegroundIdx = zo.n_2.K(st, "run_in_foreground")
          val outOfQuotaPolicyIdx = zo.n_2.K(st, "out_of_quota_policy")
          val periodCountIdx = zo.n_2.K(st, "period_count")
          val generationIdx = zo.n_2.K(st, "generation")
          val nextScheduleTimeOverrideIdx = zo.n_2.K(st, "next_schedule_time_override")
          val nextScheduleTimeOverrideGenerationIdx = zo.n_2.K(st, "next_schedule_time_override_generation")
          val stopReasonIdx = zo.n_2.K(st, "stop_reason")
          val traceTagIdx = zo.n_2.K(st, "trace_tag")
          val backoffOnSystemInterruptionsIdx = zo.n_2.K(st, "backoff_on_system_interruptions")
          val requiredNetworkTypeIdx = zo.n_2.K(st, "required_network_type")
          val requiredNetworkRequestIdx = zo.n_2.K(st, "required_network_request")
          val requiresChargingIdx = zo.n_2.K(st, "requires_charging")
          val requiresDeviceIdleIdx = zo.n_2.K(st, "requires_device_idle")
          val requiresBatteryNotLowIdx = zo.n_2.K(st, "requires_battery_not_low")
          val requiresStorageNotLowIdx = zo.n_2.K(st, "requires_storage_not_low")
          val triggerContentUpdateDelayIdx = zo.n_2.K(st, "trigger_content_update_delay")
          val triggerMaxContentDelayIdx = zo.n_2.K(st, "trigger_max_content_delay")
          val contentUriTriggersIdx = zo.n_2.K(st, "content_uri_triggers")

          // Each row becomes one object, added in last_enqueue_time order, so the oldest enqueue
          // time comes first.
          while (st.step()) {
            val id = st.g0(idIdx)
            val state = vt.a_2.M(st.getLong(stateIdx).toInt())
            val workerClassName = st.g0(workerClassNameIdx)
            val inputMergerClassName = st.g0(inputMergerClassNameIdx)
            val inputBlob = st.getBlob(inputIdx)
            k9.i_2.b
            val input = g9.a_2.n(inputBlob)
            val output = g9.a_2.n(st.getBlob(outputIdx))
            val initialDelay = st.getLong(initialDelayIdx)
            val intervalDuration = st.getLong(intervalDurationIdx)
            val flexDuration = st.getLong(flexDurationIdx)
            val runAttemptCount = st.getLong(runAttemptCountIdx).toInt()
            val backoffPolicy = vt.a_2.J(st.getLong(backoffPolicyIdx).toInt())
            val backoffDelayDuration = st.getLong(backoffDelayDurationIdx)
            val lastEnqueueTime = st.getLong(lastEnqueueTimeIdx)
            val minimumRetentionDuration = st.getLong(minimumRetentionDurationIdx)
            val scheduleRequestedAt = st.getLong(scheduleRequestedAtIdx)
            // Boolean columns are stored as integers, and any nonzero value reads as true.
            val runInForeground = st.getLong(runInForegroundIdx).toInt() != 0
            val outOfQuotaPolicy = vt.a_2.L(st.getLong(outOfQuotaPolicyIdx).toInt())
            val periodCount = st.getLong(periodCountIdx).toInt()
            val generation = st.getLong(generationIdx).toInt()
            val nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIdx)
            val nextScheduleTimeOverrideGeneration = st.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
            val stopReason = st.getLong(stopReasonIdx).toInt()
            // Only trace_tag and backoff_on_system_interruptions are checked with isNull, and they
            // map SQL NULL to Kotlin null. Every other column is read as if non-null.
            val traceTag = if (st.isNull(traceTagIdx)) null else st.g0(traceTagIdx)
            val backoffOnSystemInterruptions = if (st.isNull(backoffOnSystemInterruptionsIdx)) null else st.getLong(backoffOnSystemInterruptionsIdx).toInt() != 0
            val requiredNetworkType = vt.a_2.K(st.getLong(requiredNetworkTypeIdx).toInt())
            val requiredNetworkRequest = vt.a_2.d0(st.getBlob(requiredNetworkRequestIdx))
            val requiresCharging = st.getLong(requiresChargingIdx).toInt() != 0
            val requiresDeviceIdle = st.getLong(requiresDeviceIdleIdx).toInt() != 0
            val requiresBatteryNotLow = st.getLong(requiresBatteryNotLowIdx).toInt() != 0
            val requiresStorageNotLow = st.getLong(requiresStorageNotLowIdx).toInt() != 0
            val triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIdx)
            val triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIdx)
            val contentUriTriggers = vt.a_2.k(st.getBlob(contentUriTriggersIdx))
            // The requirement and trigger columns are grouped into one constraints object before
            // the work spec is built.
            val constraints = k9.f_2(
              requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
              requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
              contentUriTriggers
            )

            results.add(
              s9.o_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration,
                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount,
                generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag,
                backoffOnSystemInterruptions)
            )
          }
        } finally {
          st.close()
        }
        // When no row matches, the result is an empty list, not null.
        results
      }
      2 -> {
        // clears the schedule request time of all unfinished work, returns the changed row count
        val db = arg as y8.a_2
        val sql = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
        val st = db.P(sql)
        try {
          // A single step executes the UPDATE. The value returned is whatever u8.h_2.l gives for
          // the same handle, read before the statement is closed.
          st.step()
          u8.h_2.l(db)
        } finally {
          st.close()
        }
      }
      // Returns true only for a LoadedState instance and false for any other UiState.
      3 -> (arg as UiState) is LoadedState
      4 -> arg as Int
      // Integer negation, so 5 becomes -5. Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
      5 -> -(arg as Int)
      6 -> -(arg as Int)
      7 -> {
        arg as y9.e_2
        AnalyticsLog.tracker
        val tag = "Splash"
        // The class literal always names SplashScreen, so the screen name logged is
        // "SplashScreen".
        val screenName = SplashScreen::class.simpleName!!
        AnalyticsLog.logScreenView(tag, screenName)
        Unit
      }
      8 -> {
        val kClass = arg as KClass<*>
        // j2.c_2.O is tried first. ts.e_2 is used only when it returns null and xs.b1.h accepts
        // the class; otherwise the result is null.
        j2.c_2.O(kClass) ?: if (xs.b1.h(kClass)) ts.e_2(kClass) else null
      }
      9 -> {
        val kClass = arg as KClass<*>
        val serializer = j2.c_2.O(kClass) ?: if (xs.b1.h(kClass)) ts.e_2(kClass) else null
        // A null serializer short-circuits to null, and u8.i_2.t is then not called.
        serializer?.let { u8.i_2.t(it) }
      }
      10 -> {
        val configuration = arg as SemanticsConfiguration
        z2.v_2.b(configuration, "Gradient button")
        Unit
      }
      // Cases 11 and 12 differ only in sign, passing -32 and 32 to the same call.
      11 -> {
        (arg as z1.k0_2).f(-32.0f)
        Unit
      }
      12 -> {
        (arg as z1.k0_2).f(32.0f)
        Unit
      }
      13 -> {
        // The first element is ignored. For example, Triple(a, "Timeout", 500) yields "Timeout for
        // 500ms".
        val triple = arg as Triple<*, *, *>
        "${triple.second} for ${triple.third}ms"
      }
      14 -> {
        arg as Context
        zo.t_2.b
      }
      // Cases 15, 16, 17 and 19 only check the argument's type and return Unit. The nullable casts
      // also accept null.
      15 -> {
        arg as NavigationItem
        Unit
      }
      16 -> {
        arg as List<*>?
        Unit
      }
      17 -> {
        arg as h3.k_2?
        Unit
      }
      18 -> {
        val file = arg as File
        // canonicalFile resolves "." and ".." segments and links before the absolute path is
        // taken. It can throw IOException.
        w4.b1(file.canonicalFile.absolutePath)
      }
      19 -> {
        arg as x.i_2?
        Unit
      }
      20 -> {
        (arg as Function0<*>).invoke()
        Unit
      }
      21 -> x.l_2(arg as Float)
      // Ints above 2^24 lose precision in the Float conversion. For example, 16777217 becomes
      // 16777216f.
      22 -> x.l_2((arg as Int).toFloat())
      // toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2. NaN gives 0.
      23 -> (arg as x.l_2).a.toInt()
      24 -> x.l_2((arg as o3.f_2).b)
      25 -> o3.f_2((arg as x.l_2).a)
      26 -> {
        val packed = (arg as o3.g_2).a
        // The high 32 bits hold the first float's raw bits and the low 32 bits the second's. For
        // example, 0x3F80000040000000 unpacks to 1.0f and 2.0f. The arithmetic shr is harmless
        // because toInt keeps only the low 32 bits.
        x.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
      }
      27 -> {
        val vector = arg as x.m_2
        // Masking the low half with 0xffffffff stops sign extension of negative raw bits, such as
        // -1.0f's 0xBF800000, from overwriting the high half.
        o3.g_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
      }
      28 -> {
        val packed = (arg as y1.d_2).a
        // Same bit layout as case 26, read from a y1.d_2 instead.
        x.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
      }
      else -> {
        val vector = arg as x.m_2
        // Same packing as case 27, but the result is wrapped in y1.d_2.
        y1.d_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
      }
    }
  }
}
