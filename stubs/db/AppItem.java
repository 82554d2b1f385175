// androidx.sqlite's SupportSQLiteStatement under the renamed name that
// app/callbacks/SqliteStatementWrapper implements (as its callers name no member, a plain type).
package db;

public interface AppItem {
}
