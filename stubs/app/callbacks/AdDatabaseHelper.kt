// androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper under the renamed name
// app.callbacks.AdDatabaseHelper: a platform open helper that keeps the open database in its
// holder and hands creation and upgrades to the callback.
package app.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.sessions.SessionMapper

class AdDatabaseHelper(
    context: Context,
    name: String?,
    @JvmField val dbRef: SessionMapper,
    @JvmField val callback: DatabaseConfig.Callback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onConfigure(db: SQLiteDatabase) {
        dbRef.source = db
    }

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
