/*
 * Builds one of nine kinds of object from a single argument, chosen by the index fixed at
 * construction. invoke casts the argument to the type its branch needs, so a mismatched argument
 * throws ClassCastException. The companion instances are shared, preset factories. Their field
 * names do not follow the index: bitmapFactory, for example, has index 0 and makes a
 * WebChromeClient from a View.
 */
package ad.measurement

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import java.io.InputStream
import java.net.URL
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class SdkFactory(
    arity: Int,
    @JvmField val index: Int
) : Lambda<Any?>(arity), Function1<Any, Any?> {

    override fun invoke(context: Any): Any? {
        return when (index) {
            0 -> ({ it: View -> WebChromeClient() }).invoke(context as View)
            1 -> ({ it: String -> JSONObject(it) }).invoke(context as String)
            2 -> ({ preferences: Preferences ->
                val config = try {
                    // A missing key yields "{}", and a null is replaced by "{}"; unparsable JSON
                    // is logged and replaced by an empty object, so SessionState always receives a
                    // JSONObject.
                    val string = preferences.getSharedPreferences().getString("config", "{}")
                    JSONObject(string ?: "{}")
                } catch (e: Exception) {
                    AppLog.error("Error reading config from shared preferences", e)
                    JSONObject()
                }
                SessionState(config)
            }).invoke(context as Preferences)
            3 -> ({ it: Context -> ContextHolder(it) }).invoke(context as Context)
            4 -> ({ it: Context -> ContextService(it) }).invoke(context as Context)
            // Indexes 3 and 5 build the same ContextHolder; index 8 and any other unlisted index
            // fall through to ContextDelegate.
            5 -> ({ it: Context -> ContextHolder(it) }).invoke(context as Context)
            6 -> ({ it: String -> URL(it) }).invoke(context as String)
            7 -> ({ it: InputStream -> BitmapFactory.decodeStream(it) }).invoke(context as InputStream)
            else -> ({ it: Context -> ContextDelegate(it) }).invoke(context as Context)
        }
    }

    companion object {
        @JvmField
        val bitmapFactory = SdkFactory(1, 0)
        @JvmField
        val chromeClientFactory = SdkFactory(1, 1)
        @JvmField
        val jsonParser = SdkFactory(1, 2)
        @JvmField
        val assetFactory = SdkFactory(1, 3)
        @JvmField
        val configFactory = SdkFactory(1, 4)
        @JvmField
        val contextFactory = SdkFactory(1, 5)
        @JvmField
        val deviceInfoFactory = SdkFactory(1, 6)
        @JvmField
        val defaultFactory = SdkFactory(1, 7)
        @JvmField
        val fileFactory = SdkFactory(1, 8)
    }
}
