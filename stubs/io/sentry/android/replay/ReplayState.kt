// Sentry session replay's lifecycle states (sentry-android-replay's ReplayState), which
// app/replay/state/ReplayStateHolder moves between.
package io.sentry.android.replay

enum class ReplayState { INITIAL, STARTED, RESUMED, PAUSED, STOPPED, CLOSED }
