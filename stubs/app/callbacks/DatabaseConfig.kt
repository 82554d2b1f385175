// androidx.sqlite's FrameworkSQLiteOpenHelper under the renamed name app.callbacks.DatabaseConfig:
// the settings that its platform open helper (AdDatabaseHelper, made by DeferredFactory kind 0) is
// made from, and the callback told of the database's creation and upgrades.
package app.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val fileName: String?,
    @JvmField val callback: Callback,
    @JvmField val noBackup: Boolean,
    @JvmField val readOnly: Boolean,
) {
    @JvmField
    var writeAheadLoggingEnabled = false

    /** SupportSQLiteOpenHelper.Callback: the schema version and what builds or upgrades it. */
    abstract class Callback(@JvmField val version: Int) {
        abstract fun onCreate(db: SQLiteDatabase)

        abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }
}
