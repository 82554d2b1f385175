// Stands in for an ad SDK's renamed context holders and settings (not served): the SDK's own
// preferences file, the holders built on the app context, and the session state read from the
// stored configuration.
package ad.measurement

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

open class ContextHolder(val context: Context) {
    fun sharedPreferences(): SharedPreferences = context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
}

class ContextService(context: Context) : ContextHolder(context)

class ContextDelegate(context: Context) : ContextHolder(context)

class Preferences(private val holder: ContextHolder) {
    fun getSharedPreferences(): SharedPreferences = holder.sharedPreferences()
}

class SessionState(val config: JSONObject)
