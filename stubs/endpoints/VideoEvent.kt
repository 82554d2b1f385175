// Stands in for an ad SDK's renamed video event endpoints (endpoints.VideoEvent).
package endpoints

enum class VideoEvent {
    VIDEO_COMPLETE
}
