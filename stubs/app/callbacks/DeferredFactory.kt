// Holds two roles of the first commit's merged class app/callbacks/DeferredFactory (still in
// src/pending, as its other roles need ad-SDK and media classes): kind 6, the notification
// manager of a VpnNotificationHelper, and kind 26, the label of a ProcessManager (its file's name
// without the extension). It goes when that class comes in.
package app.callbacks

import android.app.NotificationManager
import app.process.ProcessManager
import app.vpn.VpnNotificationHelper

class DeferredFactory(@JvmField val source: Any?, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        if (kind == 26) {
            val manager = source as ProcessManager
            val file = manager.file
            // Only the last extension is dropped: "a.b.txt" gives "a.b".
            val baseName = file.nameWithoutExtension
            return baseName
        }
        val helper = source as VpnNotificationHelper
        val context = helper.context
        val notificationManager = context.getSystemService("notification") as NotificationManager
        return notificationManager
    }
}
