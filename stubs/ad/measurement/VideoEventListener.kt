// Stands in for an ad SDK's renamed video event listener (ad.measurement.VideoEventListener).
package ad.measurement

interface VideoEventListener {
    fun reportPlaybackProgress(location: String, playbackTime: Float?, totalTime: Float?)

    fun onAdCompleted()
}
