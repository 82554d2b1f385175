// Room's DBUtil.performBlocking under the renamed name app.db.DbUtil: runs the block on the database
// (in a transaction when asked) and gives its result.
package app.db

import androidx.work.impl.WorkDatabase

object DbUtil {
    @JvmStatic
    fun performBlocking(db: WorkDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<Any?, Any?>): Any? {
        if (inTransaction) db.b()
        try {
            val result = block(db)
            if (inTransaction) db.p()
            return result
        } finally {
            if (inTransaction) db.f()
        }
    }
}
