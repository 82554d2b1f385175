/*
 * Starts a consent request through the User Messaging Platform. It records the request in the ad
 * preferences store, asks the platform to update the consent information, and routes the outcome
 * to the caller's callback. A successful update goes to ConsentUpdateListener with this manager,
 * the activity and the caller's options. A failed update becomes a RequestError. The logger and
 * status resolver are created on first use and read by the listeners through logger and
 * prefsHolder.
 */
package ads.consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ads.preferences.AdPreferences
import ads.preferences.updateAsync
import app.logging.Logger2
import datastore.AppodealProviderService

public class ConsentManager2(
  context: Context,
  public val gdprContext: Boolean,
  @JvmField val storage: AppodealProviderService
) {
  @JvmField val loggerLazy = lazy { Logger2(Logger2.shared.config, "ConsentManager") }
  internal val logger by loggerLazy
  /**
   * This is looked up only on the first request, so building a manager doesn't reach the platform.
   */
  private val consentInfo: ConsentInformation by lazy { UserMessagingPlatform.getConsentInformation(context) }
  @JvmField val statusResolverLazy = lazy { ConsentStatusResolver() }
  internal val prefsHolder by statusResolverLazy

  public fun requestConsent(
    activity: Activity,
    removeVendorsIfUnavailable: Boolean,
    goodVendors: String,
    underAgeOfConsent: Boolean,
    callback: (ConsentStatus) -> Unit
  ) {
    val consentRequestParameters = ConsentRequestParameters.Builder()
      .setTagForUnderAgeOfConsent(false)
      .build()

    // Every consent request counts one more ask in the ad preferences.
    storage.updateAsync(com.appodeal.ads.analytics.breadcrumbs.AppItem(2, null, 12) as suspend (AdPreferences) -> AdPreferences)

    val updateSuccessListener = ConsentUpdateListener(
      activity,
      this,
      goodVendors,
      callback,
      removeVendorsIfUnavailable,
      underAgeOfConsent
    )

    // Only the failure path calls the callback directly; the success path hands it to
    // ConsentUpdateListener.
    val updateFailureListener = ConsentInformation.OnConsentInfoUpdateFailureListener { formError ->
      callback(RequestError(formError.errorCode, formError.message))
    }

    consentInfo.requestConsentInfoUpdate(
      activity,
      consentRequestParameters,
      updateSuccessListener,
      updateFailureListener
    )
  }
}
