package adservices

import android.content.Context
import topicsmodel.TopicsClient

/**
 * Stands in for the privacy-sandbox back-compat loader of the Topics manager on Android S
 * extensions: it makes the client for its mode from a context.
 */
class TopicsManagerLoader(@JvmField val context: Context, @JvmField val mode: Int) : (Context) -> Any? {
    override fun invoke(context: Context): Any? = TopicsClient(context, mode)
}
