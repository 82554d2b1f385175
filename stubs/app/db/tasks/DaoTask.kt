// A WorkManager DAO's row write under the renamed name app.db.tasks.DaoTask (kind 26: insert a work
// progress row through the progress DAO).
package app.db.tasks

import androidx.work.impl.WorkDatabase
import app.ads.coroutines.WorkProgress

class DaoTask(private val kind: Int, private val dao: Any?, private val item: Any?) : Function1<Any?, Any?> {
    override fun invoke(db: Any?): Any? {
        val progress = item as WorkProgress
        (dao as WorkDatabase.ProgressDao).insert(progress.workSpecId, progress.progress)
        return Unit
    }
}
