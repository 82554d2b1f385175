// WorkManager's WorkDatabase in its compiled form (the library's own database is not served): b, p
// and f begin, mark successful and end a transaction; w gives the work spec DAO, v the progress
// DAO (getSpec, delete, getRecordsForName: the work under a unique name), o runs a block in a
// transaction. The stand-in keeps its rows in memory.
package androidx.work.impl

import app.worker.WorkState

class WorkDatabase {
    private var depth = 0
    private var successful = false

    @JvmField
    val specs = HashMap<String, WorkSpec>()

    @JvmField
    val progress = HashMap<String, Any?>()

    /** The ids of the work enqueued under each unique name. */
    @JvmField
    val uniqueNames = HashMap<String, MutableList<String>>()

    fun b() {
        depth++
        successful = false
    }

    fun p() {
        successful = true
    }

    fun f() {
        depth--
    }

    fun w(): SpecDao = SpecDao(this)

    fun v(): ProgressDao = ProgressDao(this)

    /** RoomDatabase.runInTransaction under its own name: the same as o. */
    fun runInTransaction(block: Runnable) = o(block)

    /** Runs the block in one transaction. */
    fun o(block: Runnable) {
        b()
        try {
            block.run()
            p()
        } finally {
            f()
        }
    }

    data class WorkSpec(@JvmField val id: String, @JvmField val state: WorkState, @JvmField val intervalDuration: Long = 0L) {
        fun isPeriodic(): Boolean = intervalDuration != 0L
    }

    class SpecDao(private val db: WorkDatabase) {
        fun getWorkSpec(id: String): WorkSpec? = db.specs[id]

        fun getSpec(id: String): WorkSpec? = db.specs[id]

        fun delete(id: String) {
            db.specs.remove(id)
        }

        fun getRecordsForName(name: String): List<app.work.query.WorkInfoRecord> =
            db.uniqueNames[name].orEmpty().mapNotNull { db.specs[it] }.map { app.work.query.WorkInfoRecord(it.id, it.state) }
    }

    class ProgressDao(@JvmField val database: WorkDatabase) {
        fun insert(workSpecId: String, data: Any?) {
            database.progress[workSpecId] = data
        }
    }
}
