// Stands in for the Appodeal SDK's settings store under its renamed name (not served): an
// application context and the settings it keeps.
package com.appodeal.ads

class v4(@JvmField val context: android.content.Context, @JvmField val settings: com.appodeal.ads.storage.SettingsCompanion)
