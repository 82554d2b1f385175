/*
 * Action carrying a Navigator and an Activity. Two instances are equal only when both fields are
 * equal by equals, and the hash combines the same two fields.
 */
package app.home

import android.app.Activity
import app.filter.Navigator

class OnScreenStartEvent(
    val navigator: Navigator,
    val activity: Activity
) : Action {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnScreenStartEvent) {
            return false
        }
        val event = other
        if (this.navigator != event.navigator) {
            return false
        }
        if (this.activity != event.activity) {
            return false
        }
        return true
    }

    /**
     * Same scheme as equals: the navigator hash times 31 plus the activity hash, so hashes 2 and 5
     * give 67.
     */
    override fun hashCode(): Int {
        var result = navigator.hashCode()
        val hashCode = activity.hashCode()

        result = (result * 31) + hashCode
        return result
    }

    override fun toString(): String {
        return "OnScreenStart(navigator=$navigator, activity=$activity)"
    }
}
