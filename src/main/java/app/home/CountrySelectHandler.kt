/*
 * Turns a country pick into an action: on invoke it casts context to Activity and hands onSelect a
 * new CountrySelectedEvent holding the picked ServerCountryUiState and that Activity.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.ui.vpn.ServerCountryUiState
import kotlin.Unit

class CountrySelectHandler(
    val onSelect: (Action) -> Unit,
    val context: Context,
    val kind: Int
) : Function1<ServerCountryUiState, Unit> {
    override fun invoke(country: ServerCountryUiState) {
        if (kind != 0) {
            // The cast throws ClassCastException when context is not an Activity, whatever kind
            // holds.
            val activityRef = context as Activity
            onSelect.invoke(
                CountrySelectedEvent(
                    country,
                    activityRef
                )
            )
        } else {
            val activityRef = context as Activity
            onSelect.invoke(
                CountrySelectedEvent(
                    country,
                    activityRef
                )
            )
        }
    }
}
