package androidx.room.migration

import androidx.sqlite.SQLiteConnection

/** Stands in for Room's Migration (2.7 API): one step of a database's schema version. */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(connection: SQLiteConnection)
}
