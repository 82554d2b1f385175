package ad.measurement;

/**
 * Callback receiving strings.
 */
public interface StringListener {

    /**
     * @param error Error message.
     */
    void onFailure(final String error);

    /**
     * @param value Result string.
     */
    void onSuccess(final String value);

}
