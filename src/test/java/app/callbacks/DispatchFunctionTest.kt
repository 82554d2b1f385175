/*
 * Checks that DispatchFunction, used as an SQLiteDatabase.CursorFactory, binds each stored
 * argument according to its type code. Code 1 binds a long, 2 a double, 3 a string, 4 a blob and 5
 * a null. The SELECT then reads each value back as a string.
 */
package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.PendingQuery
import app.di.TestContainer
import app.query.QueryArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {

    @After
    fun releaseContainer() {
        TestContainer.release()
    }

    @Test
    fun theCursorFactoryBindsEachStoredArgumentByItsType() {
        // Arguments are set at indexes 1 to 5, which match SQLite's 1-based parameter numbers.
        val args = QueryArguments(5)
        args.bindingTypes[1] = 1; args.longBindings[1] = 42L
        args.bindingTypes[2] = 2; args.doubleBindings[2] = 1.5
        args.bindingTypes[3] = 3; args.stringBindings[3] = "text"
        args.bindingTypes[4] = 5
        args.bindingTypes[5] = 4; args.blobBindings[5] = byteArrayOf(1, 2)
        val factory = SQLiteDatabase.CursorFactory { db, driver, table, query ->
            DispatchFunction(PendingQuery(args), 0).invoke(db, driver, table, query) as Cursor
        }

        // The factory's cursor binds everything from args, not from rawQuery's own null arguments.
        // getString then returns 42 as "42", NULL IS NULL as "1" and the length of the two-byte
        // blob as "2".
        SQLiteDatabase.create(null).rawQueryWithFactory(factory, "SELECT ?, ?, ?, ? IS NULL, length(?)", null, "").use {
            it.moveToFirst()
            assertEquals(listOf("42", "1.5", "text", "1", "2"), (0..4).map { i -> it.getString(i) })
        }
    }
}
