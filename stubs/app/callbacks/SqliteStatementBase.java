// androidx.sqlite's FrameworkSQLiteProgram (the base of a framework statement: it holds the
// platform program) under the renamed name that app/callbacks/SqliteStatementWrapper extends.
package app.callbacks;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatementBase {
    private final SQLiteProgram delegate;

    public SqliteStatementBase(SQLiteProgram delegate) {
        this.delegate = delegate;
    }
}
