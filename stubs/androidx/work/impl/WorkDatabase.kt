// WorkManager's WorkDatabase in its compiled form (the library's own database is not served): b, p
// and f begin, mark successful and end a transaction; w gives the work spec DAO, v the progress
// DAO. The stand-in keeps its rows in memory.
package androidx.work.impl

import app.worker.WorkState

class WorkDatabase {
    private var depth = 0
    private var successful = false

    @JvmField
    val specs = HashMap<String, WorkSpec>()

    @JvmField
    val progress = HashMap<String, Any?>()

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

    class WorkSpec(@JvmField val id: String, @JvmField val state: WorkState)

    class SpecDao(private val db: WorkDatabase) {
        fun getWorkSpec(id: String): WorkSpec? = db.specs[id]
    }

    class ProgressDao(@JvmField val database: WorkDatabase) {
        fun insert(workSpecId: String, data: Any?) {
            database.progress[workSpecId] = data
        }
    }
}
