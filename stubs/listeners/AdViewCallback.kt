package listeners

/**
 * Stands in for an ad SDK's (IAB MRAID) ad view callback.
 */
interface AdViewCallback : AdViewListener
