/*
 * Action pairing the chosen server country with an Activity, compared as a value: equality and
 * hash both use the two fields together.
 */
package app.home

import android.app.Activity
import app.ui.vpn.ServerCountryUiState

class CountrySelectedEvent(
    val serverCountry: ServerCountryUiState,
    val activity: Activity
) : Action {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountrySelectedEvent) {
            return false
        }
        val event = other
        if (this.serverCountry != event.serverCountry) {
            return false
        }
        if (this.activity != event.activity) {
            return false
        }
        return true
    }

    /**
     * The country hash times 31 plus the activity hash, with Int overflow wrapping. Field hashes 7
     * and 3 give 220, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = serverCountry.hashCode()
        val hashCode = activity.hashCode()

        result = (result * 31) + hashCode
        return result
    }

    override fun toString(): String {
        return "SelectedCountryChangeEvent(serverCountry=$serverCountry, activity=$activity)"
    }
}
