// Stands in for an ad SDK's renamed base exception (not served): a message, a cause and an error code.
package errors;

public class AppException extends Exception {
    public final int code;

    public AppException(final String message, final Throwable cause, final int code) {
        super(message, cause);
        this.code = code;
    }
}
