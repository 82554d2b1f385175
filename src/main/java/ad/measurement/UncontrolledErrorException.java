package ad.measurement;

import errors.AppException;

/**
 * Thrown when an uncontrolled error has occurred.
 */
public final class UncontrolledErrorException extends AppException {

    /**
     * String containing detailed information about the error.
     */
    public final String detail;

    /**
     * Constructs a {@link UncontrolledErrorException} with the specified detail and cause.
     * @param detail String containing detailed information about the error.
     * @param cause Exception that caused the error.
     */
    public UncontrolledErrorException(final String detail, final Exception cause) {
        // The message is always the same; the detail is kept in its own field and is not added to
        // it.
        super("Uncontrolled error", cause, 2);
        this.detail = detail;
    }

    /**
     * Returns a string representation of this throwable.
     * @return String of the cause, or "No cause".
     */
    @Override
    public final String toString() {
        // Returns only the cause's text; the detail and this exception's message are never
        // included.
        final Throwable throwable = getCause();
        if (throwable != null) {
            final String message = throwable.toString();
            if (message != null) return message;
        }
        return "No cause";
    }

}
