/*
 * An abstract ConsentStatus that also carries a numeric code and a message.
 */
package ads.consent

public abstract class ConsentResult : ConsentStatus {
    public abstract val code: Int
    public abstract val message: String
}
