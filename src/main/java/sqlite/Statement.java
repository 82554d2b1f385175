package sqlite;

public interface Statement extends AutoCloseable {
    boolean step();
    void reset();
    void clearBindings();

    boolean isNull(int col);
    long getLong(int col);
    String getString(int col);

    /** The text of a column, as getString reads it. */
    default String getText(int col) {
        return getString(col);
    }
    byte[] getBlob(int col);

    int getColumnCount();
    String getColumnName(int col);

    void bindBlob(int col, byte[] value);
    void bindLong(int col, long value);
    void bindNull(int col);
    void bindString(int col, String value);

    /** Reads the first column as a boolean. */
    default boolean getBoolean() {
        // Any nonzero value in column 0 counts as true, so 2 and -1 both give true.
        return getLong(0) != 0;
    }
}
