/*
 * Reports availability and opens a Database for a vfs name.
 */
package sqlite;

public interface Driver {
    boolean isAvailable();
    Database open(String vfs);
}
