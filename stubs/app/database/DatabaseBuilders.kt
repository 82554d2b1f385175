package app.database

import android.content.Context
import androidx.room.migration.Migration
import di.DependencyContainer

/**
 * Stands in for Room's `Room.databaseBuilder` under its renamed name: builds the generated
 * `<Database>_Impl` class of the given database type and opens its file in the app's databases.
 */
object DatabaseBuilders {
    fun <T : DependencyContainer> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        Builder(context, klass, name)

    class Builder<T : DependencyContainer>(val context: Context, val klass: Class<T>, val name: String) {
        private val migrations = mutableListOf<Migration>()

        fun addMigrations(vararg migrations: Migration): Builder<T> = apply { this.migrations += migrations }

        fun build(): T {
            @Suppress("UNCHECKED_CAST")
            val db = Class.forName(klass.name + "_Impl").getDeclaredConstructor().newInstance() as T
            db.init(context, name, migrations)
            return db
        }
    }
}
