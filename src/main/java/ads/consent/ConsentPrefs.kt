package ads.consent

import android.app.Activity
import androidx.datastore.core.DataStore
import ads.manager.AdsModule
import bu.a_2
import datastore.AppodealProviderService
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

public class ConsentPrefs : a_2 {
  override fun getKoin(): Koin {
    return GlobalContext.get()
  }

  /**
   * Asks for the ad consent in a GDPR context: the consent platform shows its form where the user's
   * region needs one (and the privacy options form after it when [showPrivacyOptions] is set), the
   * answer resolves against [goodVendors], and [onDone] runs once a status or an error is back.
   */
  public fun show(
    activity: Activity,
    showPrivacyOptions: Boolean,
    goodVendors: String,
    clearPrefsOnWrongChoice: Boolean,
    onDone: () -> Unit,
  ) {
    @Suppress("UNCHECKED_CAST")
    val storage = getKoin().get<DataStore<*>>(AdsModule.ADS_PREFERENCES) as AppodealProviderService
    ConsentManager2(activity, true, storage).requestConsent(activity, showPrivacyOptions, goodVendors, clearPrefsOnWrongChoice) { onDone() }
  }

  public companion object {
    /**
     * Clears the consent preferences from the shared preferences.
     */
    public fun clearPrefs() {
      // Clears every key, including the IABTCF values the resolver reads.
      ConsentStatusResolver.sharedPrefs.edit().let {
        it.clear()
        it.apply()
      }
    }
  }
}

/** The consent preferences, as the consent step names the store whose [ConsentPrefs.clearPrefs] it hands on. */
public val consentStorage: ConsentPrefs.Companion get() = ConsentPrefs
