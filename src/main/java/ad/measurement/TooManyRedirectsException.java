package ad.measurement;

import errors.AppException;

/**
 * Thrown when a connection had too many redirects.
 */
public final class TooManyRedirectsException extends AppException {

    /**
     * The shared instance of {@link TooManyRedirectsException}.
     */
    public static final TooManyRedirectsException TOO_MANY_REDIRECTS = new TooManyRedirectsException("Too many redirects", null, 2);

    /**
     * Passes message, cause and code to the base exception unchanged; the shared instance uses
     * code 2.
     */
    public TooManyRedirectsException(final String message, final Throwable cause, final int code) {
        super(message, cause, code);
    }

}
