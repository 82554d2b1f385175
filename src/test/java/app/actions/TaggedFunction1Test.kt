/*
 * Builds an in-memory SQLite table shaped like a workspec table and inserts four rows that differ
 * in id, state and enqueue time. It runs TaggedFunction1 over the table through an
 * AndroidSQLiteConnection and checks the returned WorkSpec list. The expected result holds only
 * the finished rows enqueued at 100 or later, newest first. Row "old" at 50 and the running row
 * are left out. It also checks how the columns map onto state, expedited and
 * backoffOnSystemInterruptions.
 */
package app.actions

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.driver.AndroidSQLiteConnection
import app.di.TestContainer
import app.work.query.WorkSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import work.WorkState

@RunWith(RobolectricTestRunner::class)
class TaggedFunction1Test {

    @After
    fun releaseContainer() {
        TestContainer.release()
    }

    @Test
    fun recentFinishedWorkIsListedNewestFirst() {
        // Passing null creates a memory-backed database, which disappears when it is closed.
        val db = SQLiteDatabase.create(null)
        // The column order must match the positional INSERT below, because that INSERT names no
        // columns.
        db.execSQL(
            "CREATE TABLE workspec (id TEXT, state INTEGER, worker_class_name TEXT, input_merger_class_name TEXT, " +
                "input BLOB, output BLOB, initial_delay INTEGER, interval_duration INTEGER, flex_duration INTEGER, " +
                "run_attempt_count INTEGER, backoff_policy INTEGER, backoff_delay_duration INTEGER, " +
                "last_enqueue_time INTEGER, minimum_retention_duration INTEGER, schedule_requested_at INTEGER, " +
                "run_in_foreground INTEGER, out_of_quota_policy INTEGER, period_count INTEGER, generation INTEGER, " +
                "next_schedule_time_override INTEGER, next_schedule_time_override_generation INTEGER, " +
                "stop_reason INTEGER, trace_tag TEXT, backoff_on_system_interruptions INTEGER, " +
                "required_network_type INTEGER, required_network_request BLOB, requires_charging INTEGER, " +
                "requires_device_idle INTEGER, requires_battery_not_low INTEGER, requires_storage_not_low INTEGER, " +
                "trigger_content_update_delay INTEGER, trigger_max_content_delay INTEGER, content_uri_triggers BLOB)",
        )
        // (id, state, last_enqueue_time): too old, still running, and two finished ones.
        for ((id, state, time) in listOf(Triple("old", 2, 50L), Triple("running", 1, 300L), Triple("a", 2, 100L), Triple("b", 5, 200L))) {
            // All rows are the same except for id, state and last_enqueue_time.
            // backoff_on_system_interruptions is NULL, and the last assertion expects it to come
            // back as null rather than a default.
            db.execSQL(
                "INSERT INTO workspec VALUES (?, ?, 'W', 'M', x'', x'', 0, 0, 0, 0, 1, 0, ?, 0, 0, 1, 0, 0, 0, 0, 0, 0, NULL, NULL, 2, x'', 0, 0, 0, 0, -1, -1, x'')",
                arrayOf<Any>(id, state, time),
            )
        }

        @Suppress("UNCHECKED_CAST")
        val specs = TaggedFunction1(100L, 2).invoke(AndroidSQLiteConnection(db)) as List<WorkSpec>

        assertEquals(listOf("b", "a"), specs.map { it.id })
        // Row "b" has state code 5, which must read back as WorkState.CANCELLED.
        assertEquals(WorkState.CANCELLED, specs[0].state)
        assertEquals(true, specs[0].expedited)
        assertEquals(null, specs[0].backoffOnSystemInterruptions)
    }
}
