/*
 * Wraps an Android SQLiteStatement, passes it to SqliteStatementBase and also keeps it in its own
 * public field.
 */
package app.callbacks;

import android.database.sqlite.SQLiteStatement;

import db.AppItem;

public final class SqliteStatementWrapper extends SqliteStatementBase implements AppItem {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
