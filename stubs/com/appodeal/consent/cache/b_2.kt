// Stands in for the Appodeal consent SDK's preferences cache under its renamed name (not served).
package com.appodeal.consent.cache

class b_2(@JvmField val b: android.content.SharedPreferences)
