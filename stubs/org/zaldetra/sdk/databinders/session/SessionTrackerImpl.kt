package org.zaldetra.sdk.databinders.session

/**
 * Stands in for the Bidon SDK's session tracker (SdkServiceFactory key 2): the one instance, with
 * the time its session began.
 */
class SessionTrackerImpl {
    @JvmField val startedAt: Long = System.currentTimeMillis()

    companion object {
        @JvmStatic val instance: SessionTrackerImpl by lazy { SessionTrackerImpl() }
    }
}
