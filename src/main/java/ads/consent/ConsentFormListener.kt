/*
 * Handles the consent form's dismissal. A form error goes to the callback as a LoadAndShowError.
 * If there is no error, either the privacy options form is shown next or the stored choice is
 * resolved into a status. A user outside the GDPR rules is reported as Personalized.
 */
package ads.consent

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.logging.LogLevel

/**
 * The dismiss listener for a consent form.
 * @param activity The activity to show the privacy options form in
 * @param manager The consent manager
 * @param callback The callback to run after the consent form is dismissed
 */
internal class ConsentFormListener(
  private val activity: Activity,
  private val manager: ConsentManager2,
  private val goodVendors: String,
  private val callback: (ConsentStatus) -> Unit,
  private val showPrivacyOptions: Boolean,
  private val clearOnFail: Boolean,
) : ConsentForm.OnConsentFormDismissedListener {
  /**
   * A null formError means the form closed cleanly. Every path below either calls the callback
   * once or passes it on to the privacy options form's listener.
   */
  override fun onConsentFormDismissed(formError: FormError?) {
    if (formError != null) {
      val logger = manager.logger
      val message = "consent load error -> ${formError.errorCode}: ${formError.message}"
      val tag = logger.tag
      if (logger.config.minSeverity <= LogLevel.Error) {
        logger.log(LogLevel.Error, tag, message, null)
      }
      callback(LoadAndShowError(formError.errorCode, formError.message))
      return
    }

    // The stored choice is read when the manager isn't in GDPR context or when the stored
    // IABTCF_gdprApplies value is 1. A missing value reads as 0, so in GDPR context with no stored
    // flag, the else branch gives Personalized.
    if (!manager.gdprContext || ConsentStatusResolver.sharedPrefs.getInt("IABTCF_gdprApplies", 0) == 1) {
      if (showPrivacyOptions) {
        // The callback goes with the same vendors and clear flag, so it runs from that listener
        // and not from here.
        val dismissListener = ConsentFormDismissListener(manager, goodVendors, clearOnFail, callback)
        UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissListener)
      } else {
        // The status is resolved from the stored IABTCF strings against goodVendors. clearOnFail
        // lets the resolver clear the stored prefs when the choice fails its checks.
        val status = manager.prefsHolder.resolveStatus(goodVendors, clearOnFail)
        val logger = manager.logger
        val message = "Ad consent status is : $status"
        val tag = logger.tag
        if (logger.config.minSeverity <= LogLevel.Info) {
          logger.log(LogLevel.Info, tag, message, null)
        }
        callback(status)
      }
    } else {
      val logger = manager.logger
      val tag = logger.tag
      if (logger.config.minSeverity <= LogLevel.Info) {
        logger.log(LogLevel.Info, tag, "Consent status is not required as a user isn't in GDPR context.", null)
      }
      callback(ConsentStatus.Personalized)
    }
  }
}
