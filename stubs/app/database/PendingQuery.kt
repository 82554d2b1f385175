// The query that androidx.sqlite's FrameworkSQLiteDatabase runs through its cursor factory, under
// the renamed name app.database.PendingQuery: query holds its arguments.
package app.database

class PendingQuery(@JvmField val query: Any?)
