package mraid

/**
 * Stands in for the IAB MRAID view states.
 */
enum class ViewState {
  LOADING,
  DEFAULT,
  EXPANDED,
  RESIZED,
  HIDDEN,
}
