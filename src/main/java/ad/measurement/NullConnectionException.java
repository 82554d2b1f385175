package ad.measurement;

import errors.AppException;

/**
 * Thrown when a returned connection is {@code null}.
 */
public final class NullConnectionException extends AppException {

    /**
     * The shared instance of {@link NullConnectionException}.
     */
    public static final NullConnectionException INSTANCE = new NullConnectionException("Returned connection is null", null, 2);

    /**
     * Passes message, cause and code to the base exception unchanged; the shared instance uses
     * code 2.
     */
    public NullConnectionException(final String message, final Throwable cause, final int code) {
        super(message, cause, code);
    }

}
