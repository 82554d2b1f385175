/*
 * Action carrying only an Activity. Its equality, hash and text all come from that one field.
 */
package app.home

import android.app.Activity

class StartVpnEvent(
    val activity: Activity
) : Action {
    /**
     * Identity matches at once. Otherwise only another StartVpnEvent with an equal activity
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartVpnEvent) {
            return false
        }
        val event = other
        if (this.activity != event.activity) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "StartVpn(activity=$activity)"
    }
}
