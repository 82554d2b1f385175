package ads.consent;

/**
 * Consent outcome exposing a numeric status and a readable message.
 */
public abstract class ConsentResult implements ConsentStatus {
    public abstract int getStatus();
    public abstract String getMessage();
}
