package model

/**
 * Stands in for an ad SDK's (IAB MRAID) ad view events.
 */
enum class AdEvent {
  OnNavigate,
  OnClose,
  OnUseCustomClose,
}
