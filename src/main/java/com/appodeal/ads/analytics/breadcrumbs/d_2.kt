package com.appodeal.ads.analytics.breadcrumbs

import ads.preferences.AdPreferences
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation

/**
 * d_2 is the merged suspend-lambda class of AppItem.kt in this package under its other name: the
 * variants that callers pick (0, 11, 12, 20) are AppItem's bodies. AppItem.kt can't come into the
 * build yet (it needs some fifteen missing types), so this holds only the variants that built code
 * uses: 20, a preferences edit that records that the user declined notifications, 12, the
 * consent ask counter, and 11, its reset. Once AppItem.kt
 * compiles, this file becomes `typealias d_2 = AppItem`.
 */
class d_2(arity: Int, completion: Continuation<*>?, val variant: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        20 -> {
            (p1 as MutablePreferences)[declinedKey] = true
            Unit
        }
        // Counts one more consent ask (ads.consent.ConsentManager2.requestConsent).
        12 -> (p1 as AdPreferences).let { it.copy(consentAskedTimes = it.consentAskedTimes + 1) }
        // Sets the consent ask counter back to 0 (app.dispose.StateAction's consent reset).
        11 -> (p1 as AdPreferences).copy(consentAskedTimes = 0)
        else -> error("Variant $variant of AppItem is not in the build")
    }

    private companion object {
        // The same key as app.ui2.declinedKey (PermissionUiKt.kt, still pending).
        val declinedKey = booleanPreferencesKey("user_force_declined_notifications_key")
    }
}
