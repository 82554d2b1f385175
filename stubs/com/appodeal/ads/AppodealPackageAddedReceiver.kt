// Stands in for the Appodeal SDK's receiver of package installs (not served); a() makes one. The
// stand-in tracks no installs.
package com.appodeal.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppodealPackageAddedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) = Unit

    companion object {
        @JvmStatic
        fun a(): AppodealPackageAddedReceiver = AppodealPackageAddedReceiver()
    }
}
