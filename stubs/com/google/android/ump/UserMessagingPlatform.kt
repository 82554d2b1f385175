// Stands in for Google's User Messaging Platform (com.google.android.ump, Play services' consent
// SDK, an AAR that no reachable registry serves): the members that the app's consent code calls.
// The user is in a GDPR region when the default locale's country is in the EEA, the UK or
// Switzerland. There a plain dialog asks once for consent (again after the stored values are
// cleared) and writes the IAB TCF values of the choice into the default shared preferences, as the
// platform does; elsewhere no form shows and gdprApplies is 0.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import java.util.Locale

/** A form's load or show error. */
class FormError(val errorCode: Int, val message: String)

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

/** The parameters of a consent info update; the stand-in reads none of them. */
class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder = apply { this.underAge = underAge }
        fun build(): ConsentRequestParameters = ConsentRequestParameters(underAge)
    }
}

interface ConsentInformation {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    private val gdprCountries = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
    )

    /** The number of purposes and of vendor ids that a choice writes a bit for. */
    private const val PURPOSES = 11
    private const val VENDORS = 1000

    private val main = Handler(Looper.getMainLooper())

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError?)
    }

    private fun inGdprRegion() = Locale.getDefault().country.uppercase() in gdprCountries

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            val gdpr = inGdprRegion()
            prefs(activity).edit().putInt("IABTCF_gdprApplies", if (gdpr) 1 else 0).apply()
            main.post { onSuccess.onConsentInfoUpdateSuccess() }
        }
    }

    /** Shows the consent form in a GDPR region until a choice is stored; else dismisses at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        if (inGdprRegion() && !prefs(activity).contains("IABTCF_PurposeConsents")) {
            main.post { showForm(activity, listener) }
        } else {
            main.post { listener.onConsentFormDismissed(null) }
        }
    }

    /** The privacy options form: the same choice, asked again. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        main.post { showForm(activity, listener) }
    }

    private fun showForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity)
            .setTitle("Your privacy choices")
            .setMessage("We and our partners store and read information on your device to show you personalised ads.")
            .setCancelable(false)
            .setPositiveButton("Consent") { _, _ -> store(activity, true); listener.onConsentFormDismissed(null) }
            .setNegativeButton("Do not consent") { _, _ -> store(activity, false); listener.onConsentFormDismissed(null) }
            .show()
    }

    private fun store(context: Context, consent: Boolean) {
        val bit = if (consent) "1" else "0"
        prefs(context).edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_PurposeConsents", bit.repeat(PURPOSES))
            .putString("IABTCF_PurposeLegitimateInterests", bit.repeat(PURPOSES))
            .putString("IABTCF_VendorConsents", bit.repeat(VENDORS))
            .apply()
    }
}
