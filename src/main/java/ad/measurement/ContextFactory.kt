/*
 * Wraps the Android context it receives in an AdContextWrapper.
 */
package ad.measurement

import android.content.Context

internal object ContextFactory : Function1<Context, Any?> {
    override fun invoke(context: Context): Any? {
        return AdContextWrapper(context)
    }
}
