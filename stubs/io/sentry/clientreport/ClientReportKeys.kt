// Stands in for Sentry's renamed client-report types: `e_2` the discard reasons, `d_2` the key of
// a discarded-event counter (reason and category).
package io.sentry.clientreport

enum class e_2(@JvmField val reason: String) {
    QUEUE_OVERFLOW("queue_overflow"), CACHE_OVERFLOW("cache_overflow"), RATELIMIT_BACKOFF("ratelimit_backoff"),
    NETWORK_ERROR("network_error"), SAMPLE_RATE("sample_rate"), BEFORE_SEND("before_send"), EVENT_PROCESSOR("event_processor")
}

data class d_2(@JvmField val reason: String, @JvmField val category: String)
