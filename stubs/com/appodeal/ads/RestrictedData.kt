// Stands in for the Appodeal SDK's restricted data (not served): whether the user's consent lets
// personal data be used.
package com.appodeal.ads

interface RestrictedData {
    fun canSendUserSettings(): Boolean
}
