package di

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteConnection
import storage.DatabaseOpenDelegate
import storage.TableTracker
import kotlin.reflect.KClass

/**
 * Stands in for Room's RoomDatabase (2.7 API) under the renamed name that the DAOs hold. The
 * database is one platform SQLite file opened through SQLiteOpenHelper: created from the
 * generated open delegate, or brought to its version by the builder's migrations, which must
 * form a path from the file's version; the schema is checked after migrating.
 */
abstract class DependencyContainer {
    lateinit var connection: AndroidSQLiteConnection
        private set
    lateinit var invalidationTracker: TableTracker
        private set

    abstract fun createOpenDelegate(): DatabaseOpenDelegate
    abstract fun createInvalidationTracker(): TableTracker
    abstract fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any>
    abstract fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>>
    abstract fun getRequiredAutoMigrationSpecs(): Set<KClass<*>>

    internal fun init(context: Context, name: String?, migrations: List<Migration>) {
        val delegate = createOpenDelegate()
        invalidationTracker = createInvalidationTracker()
        val helper = object : SQLiteOpenHelper(context, name, null, delegate.version) {
            override fun onCreate(db: SQLiteDatabase) {
                val c = AndroidSQLiteConnection(db)
                delegate.createAllTables(c)
                delegate.onCreate(c)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                val c = AndroidSQLiteConnection(db)
                var version = oldVersion
                while (version < newVersion) {
                    val step = migrations.filter { it.startVersion == version && it.endVersion <= newVersion }
                        .maxByOrNull { it.endVersion }
                        ?: throw IllegalStateException("A migration from $version to $newVersion was required but not found.")
                    step.migrate(c)
                    version = step.endVersion
                }
                delegate.onValidateSchema(c)?.let { throw IllegalStateException("Migration didn't properly handle: $it") }
            }

            override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                throw IllegalStateException("A migration from $oldVersion to $newVersion was required but not found.")

            override fun onOpen(db: SQLiteDatabase) = delegate.onOpen(AndroidSQLiteConnection(db))
        }
        connection = AndroidSQLiteConnection(helper.writableDatabase)
    }

    /** Runs [block] on the connection, inside a transaction when [inTransaction]. */
    fun <R> perform(inTransaction: Boolean, block: (SQLiteConnection) -> R): R {
        if (!inTransaction) return block(connection)
        val db = connection.db
        db.beginTransaction()
        try {
            return block(connection).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    fun close() = connection.close()
}
