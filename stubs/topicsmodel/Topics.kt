// Stands in for the privacy-sandbox Topics API's request (`LoadType`), response (`TopicsResult`)
// and its client (`TopicsClient`, one per AdServices version mode). AdServices can't run here, so
// the client observes no topics and answers an empty list.
package topicsmodel

import android.content.Context
import io.sentry.config.a_2

data class LoadType(@JvmField val adsSdkName: String = "", @JvmField val shouldRecordObservation: Boolean = true)

data class TopicsResult(@JvmField val topics: List<Any>)

class TopicsClient(@JvmField val context: Context, @JvmField val mode: Int) : a_2() {
    override suspend fun getTopics(request: LoadType): TopicsResult = TopicsResult(emptyList())
}
