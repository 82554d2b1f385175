/*
 * Runs when the consent form closes. It resolves the current consent status for the publisher key,
 * logs that status at Info level when the logger's minimum severity allows it, and passes the
 * status to the result callback.
 */
package ads.consent;

import app.actions.ConsentCallback;
import app.logging.LogConfig;
import app.logging.LogLevel;
import app.logging.Logger2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager2 consentManager;
    public final String publisherKey;
    public final boolean forceShow;
    public final ConsentCallback onResult;

    public ConsentFormDismissListener(ConsentManager2 consentManager, String publisherKey, boolean forceShow, ConsentCallback onResult) {

        this.consentManager = consentManager;
        this.publisherKey = publisherKey;
        this.forceShow = forceShow;
        this.onResult = onResult;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // The error argument is never read, so the status is resolved the same way whether the
        // form closed normally or with an error.
        ConsentManager2 consentManager = this.consentManager;
        // The resolver and logger come from the manager's lazy holders, so both are created on
        // first use if they do not exist yet.
        ConsentStatusResolver resolver = (ConsentStatusResolver) consentManager.statusResolverLazy.getValue();
        ConsentStatus status = resolver.resolveStatus(publisherKey, forceShow);
        Logger2 logger = (Logger2) consentManager.loggerLazy.getValue();
        String message = "Ad consent status is : " + status;
        String tag = logger.tag;
        LogLevel level = LogLevel.Info;
        // The message is logged only when the configured minimum severity is Info or lower.
        if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
            logger.log(level, tag, message, null);
        }
        onResult.invoke(status);
    }
}
