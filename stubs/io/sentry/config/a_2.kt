package io.sentry.config

import topicsmodel.LoadType
import topicsmodel.TopicsResult

/**
 * Stands in for the renamed privacy-sandbox TopicsManager that `topics.TopicsProvider` wraps: it
 * answers a topics request.
 */
abstract class a_2 {
    abstract suspend fun getTopics(request: LoadType): TopicsResult
}
