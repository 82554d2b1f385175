/*
 * Runs after consent information updates successfully. It asks the User Messaging Platform to load
 * and show the consent form if one is required, and hands over a ConsentFormListener built from
 * the same activity, manager, publisher id, callback and flags.
 */
package ads.consent;

import android.app.Activity;

import app.actions.ConsentCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentManager2 consentInfo;
    public final ConsentCallback adPreferences;
    public final boolean isEea;
    public final String publisherId;
    public final boolean debugMode;

    /**
     * The constructor takes publisherId before adPreferences, which is a different order from the
     * field declarations, so arguments must be passed in this order.
     */
    public ConsentUpdateListener(Activity activity, ConsentManager2 consentInfo, String publisherId, ConsentCallback adPreferences, boolean isEea, boolean debugMode) {

        this.activity = activity;
        this.consentInfo = consentInfo;
        this.adPreferences = adPreferences;
        this.isEea = isEea;
        this.publisherId = publisherId;
        this.debugMode = debugMode;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Each success creates a new form listener, and the values it holds are passed on
        // unchanged.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity, consentInfo, publisherId, adPreferences, isEea, debugMode));
    }
}
