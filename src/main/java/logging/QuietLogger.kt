package logging

import app.ads.wrapper.BaseListener

/**
 * The container's default logger (Koin's EmptyLogger): it writes nothing.
 */
class QuietLogger(level: LogLevel) : BaseListener(level) {
  override fun display(level: LogLevel, message: String) {
  }
}
