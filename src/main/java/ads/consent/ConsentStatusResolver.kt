package ads.consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.SharedPreferences
import up.isPurposeSet
import androidx.preference.PreferenceManager
import app.logging.LogLevel
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import java.util.regex.Pattern

public class ConsentStatusResolver {

  public fun resolveStatus(
    goodVendorConfiguration: String,
    removeVendorsIfUnavailable: Boolean,
  ): ConsentStatus {
    // Missing keys fall back to fixed defaults, so later checks never see null.
    val purposeConsents = sharedPrefs.getString("IABTCF_PurposeConsents", "0000000000") ?: "0000000000"
    val purposeLegitimateInterests = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "0000000000") ?: "0000000000"
    val goodVendors = sharedPrefs.getString("IABTCF_VendorConsents", "0") ?: "0"

    /* Pick the status from the purpose consents at positions 0, 2 and 3. */
    val status = when {
      isPurposeSet(0, purposeConsents) && isPurposeSet(2, purposeConsents) && isPurposeSet(3, purposeConsents) -> ConsentStatus.Personalized
      isPurposeSet(0, purposeConsents) -> ConsentStatus.Partial
      else -> ConsentStatus.NotRequired
    }

    /* Each of these purposes needs either a consent or a legitimate interest. */
    val consentOk = listOf(1, 6, 8, 9).all {
      isPurposeSet(it, purposeConsents) || isPurposeSet(it, purposeLegitimateInterests)
    }

    // A missing required purpose returns before the vendor check; prefs are wiped only when
    // removeVendorsIfUnavailable is set.
    if (!consentOk) {
      if (removeVendorsIfUnavailable) {
        ConsentPrefs.clearPrefs()
      }

      return ConsentStatus.NotConsented
    }

    val config = Logger2.shared.config
    val logger = Logger2(config, "AdConsentStateDetector")
    if (config.minSeverity <= LogLevel.Debug) {
      logger.log(LogLevel.Debug, "AdConsentStateDetector", "Good vendors: [$goodVendors]", null)
    }

    // A vendor string shorter than the configuration cannot be matched position by position, so it
    // is reported as Unknown.
    if (goodVendors.length < goodVendorConfiguration.length) {
      // The vendor consent string is shorter than the configuration
      if (removeVendorsIfUnavailable) {
        ConsentPrefs.clearPrefs()
      }

      return ConsentStatus.Unknown
    }

    // Every '0' in the configuration matches any vendor value
    val regex = Pattern.compile(goodVendorConfiguration.replace("0", ".") + ".*")
    // Example: configuration "101" becomes regex "1.1.*", so "1011" matches and "0011" does not;
    // vendors past the configuration length are ignored.
    return if (regex.matcher(goodVendors).matches()) {
      // Prefs are kept for Personalized and Partial; NotRequired still clears them when
      // requested.
      if (status is ConsentStatus.NotRequired && removeVendorsIfUnavailable) {
        ConsentPrefs.clearPrefs()
      }

      status
    } else {
      if (removeVendorsIfUnavailable) {
        ConsentPrefs.clearPrefs()
      }

      ConsentStatus.Unknown
    }
  }

  /**
   * Reads the consent state again: the status of the stored choice and whether the privacy options
   * form applies (where the consent rules apply).
   */
  public fun refresh() {
    consentInfo.value = resolveStatus("", false) to (sharedPrefs.getInt("IABTCF_gdprApplies", 0) == 1)
  }

  /**
   * sharedPrefs is the app's default shared preferences (the application's one instance, looked up
   * on each use), the same instance ConsentPrefs.clearPrefs edits.
   */
  internal companion object {
    val clearer = ConsentPrefs()
    /** The last [refresh]: the stored choice's status and whether the privacy options form applies. */
    val consentInfo = MutableStateFlow<Pair<ConsentStatus?, Boolean>>(null to false)

    /** Shows the privacy options form, where the user changes the stored choice. */
    fun showPrivacyOptionsForm(activity: Activity) {
      UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
    }
    internal val sharedPrefs: SharedPreferences
      get() = PreferenceManager.getDefaultSharedPreferences(GlobalContext.get().get<Context>())
  }
}
