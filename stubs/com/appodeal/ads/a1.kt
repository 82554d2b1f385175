// The Appodeal SDK's restricted data under its renamed name com.appodeal.ads.a1 (not in the first
// commit): what the consent given allows.
package com.appodeal.ads

class a1(private val consentGiven: Boolean) : RestrictedData {
    override fun canSendUserSettings(): Boolean = consentGiven
}
