// kotlin-metadata's JVM field signature (c the name, d the descriptor) under its renamed name
// br.d_2, a subtype of the renamed member signature io.sentry.config.a_2; it asks no topics.
package br

import topicsmodel.LoadType
import topicsmodel.TopicsResult

class d_2(@JvmField val c: String, @JvmField val d: String) : io.sentry.config.a_2() {
    override suspend fun getTopics(request: LoadType): TopicsResult = TopicsResult(emptyList())
}
