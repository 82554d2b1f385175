package app.logging

import io.sentry.clientreport.h_2

/**
 * Hands messages of at least [LogConfig.minSeverity] to the writers of its [config], under its [tag].
 *
 * The companion is the global default logger ([shared]); its config is mutable, so the app sets the
 * minimum severity and the writers at start, and loggers built on that config follow the change.
 */
public open class Logger2(
  @JvmField public val config: LogConfig = shared.config,
  @JvmField public val tag: String = ""
) {

  /** The config as a [MutableLogConfig]; throws if this logger was built on a fixed one. */
  public val mutableConfig: MutableLogConfig
    get() = config as MutableLogConfig

  public fun log(severity: LogLevel, tag: String, message: String, throwable: Throwable?) {
    if (severity < config.minSeverity) return
    for (writer in config.logWriterList) {
      if (writer.isLoggable(tag, severity)) {
        writer.write(severity, message, tag, throwable)
      }
    }
  }

  /** The message is built only when [severity] passes the config's minimum. */
  private inline fun logLazy(severity: LogLevel, message: () -> String) {
    if (config.minSeverity <= severity) log(severity, tag, message(), null)
  }

  public fun verbose(message: String, throwable: Throwable? = null): Unit =
    log(LogLevel.Verbose, tag, message, throwable)

  public fun debug(message: () -> String): Unit = logLazy(LogLevel.Debug, message)

  public fun debug(message: String, throwable: Throwable? = null): Unit =
    log(LogLevel.Debug, tag, message, throwable)

  public fun info(message: () -> String): Unit = logLazy(LogLevel.Info, message)

  public fun info(message: String, throwable: Throwable? = null): Unit =
    log(LogLevel.Info, tag, message, throwable)

  public fun warn(message: () -> String): Unit = logLazy(LogLevel.Warn, message)

  public fun warn(message: String, throwable: Throwable? = null): Unit =
    log(LogLevel.Warn, tag, message, throwable)

  public fun error(message: () -> String): Unit = logLazy(LogLevel.Error, message)

  public fun error(message: String, throwable: Throwable? = null): Unit =
    log(LogLevel.Error, tag, message, throwable)

  /** The global default logger: every severity, written to Logcat with the default formatter. */
  public companion object : Logger2(MutableLogConfig(LogLevel.Verbose, listOf(AndroidLogWriter(h_2()))), "") {
    public val shared: Logger2
      get() = this
  }
}
