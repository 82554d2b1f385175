/*
 * Declares a single callback, protect, taking a long and returning a boolean.
 */
package mobile;

public interface FdProtector {
	boolean protect(long fd);
}
