package frames

/**
 * Stands in for an ad SDK's (IAB MRAID) frame state.
 */
class FrameState
