// androidx.sqlite's FrameworkSQLiteDatabase companion under the renamed name app.callbacks.AppItem:
// the platform's hidden SQLiteDatabase.getThreadSession, looked up once (FactoryFunction kind 0).
package app.callbacks

object AppItem {
    @JvmField
    val threadSessionMethod: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, FactoryFunction(0))
}
