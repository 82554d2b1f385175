package logging

import app.ads.wrapper.AdWrapper
import app.ads.wrapper.LoadStates

/**
 * The container's default logger (Koin's EmptyLogger), the logger role of AdWrapper: it writes
 * nothing. Its other roles' members do nothing for it.
 */
class QuietLogger(level: LogLevel) : AdWrapper(level) {
  override fun logToOutput(loggerLevel: LogLevel, message: String) {
  }

  override fun onAdEvent(event: LoadStates) {
  }

  override fun setLogTag(value: String) {
  }

  override fun reset() {
  }

  override fun setPlayWhenReady(value: Boolean) {
  }

  override fun seekToWindow(windowIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) {
  }

  override fun getCurrentPosition(): Long = 0L

  override fun getDuration(): Long = -9223372036854775807L
}
