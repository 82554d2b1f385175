// Stands in for an ad SDK's click handlers under the renamed name ao.h_2: b and c the two handlers
// (a opens the event's address), c(event) the address of an event, b(context, event, params) opens it.
package ao

import android.content.Context
import android.content.Intent
import android.net.Uri

class h_2 {
    fun a(context: Context, address: String?, params: ij.b_2) {
        if (address == null) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            android.util.Log.w("AdSdk", "can't open $address", e)
        }
    }

    companion object {
        @JvmField
        val b = h_2()
        @JvmField
        val c = h_2()

        @JvmStatic
        fun c(event: String?): String? = event?.takeIf { it.isNotBlank() }

        @JvmStatic
        fun b(context: Context, event: String?, params: ij.b_2) = b.a(context, c(event), params)
    }
}
