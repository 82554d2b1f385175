package ads.consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ads.preferences.clearGdpr
import w4.AppodealProviderService

public class ConsentManager2(
  context: Context,
  public val gdprContext: Boolean,
  private val storage: AppodealProviderService
) {
  /**
   * These are created on first use, not in the constructor.
   */
  internal val logger by lazy { ia.i_2(ia.i_2.e.c as ia.j, "ConsentManager") }
  private val consentInfo: ConsentInformation by lazy { UserMessagingPlatform.getConsentInformation(context) }
  internal val prefsHolder by lazy { ConsentStatusResolver() }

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

    // Stored GDPR data is cleared before every consent request.
    clearGdpr(storage, com.appodeal.ads.analytics.breadcrumbs.d_2(2, null, 12))

    // The success listener receives every option, including callback; the failure listener only
    // reports a RequestError.
    val updateSuccessListener = ConsentUpdateListener(
      activity,
      this,
      goodVendors,
      callback,
      removeVendorsIfUnavailable,
      underAgeOfConsent
    )

    val updateFailureListener = ConsentInformation.OnConsentInfoUpdateFailureListener { formError ->
      callback(RequestError(formError.errorCode, formError.message))
    }

    // The update is asynchronous; callback runs later from one of the two listeners, not from this
    // call.
    consentInfo.requestConsentInfoUpdate(
      activity,
      consentRequestParameters,
      updateSuccessListener,
      updateFailureListener
    )
  }
}
