package sqlite;

/**
 * Closing through AutoCloseable lets callers use try-with-resources.
 */
public interface Database extends AutoCloseable {
    boolean isOpen();

    /** Prepares a statement for the given SQL. */
    Statement prepare(String sql);
}
