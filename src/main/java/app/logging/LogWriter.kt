package app.logging

/**
 * Base class for log sinks. Subclasses implement write and may narrow isLoggable, which by default
 * accepts every tag and severity.
 */
public abstract class LogWriter {

  /**
   * Override this to customize your write log. Must return whether the LogWriter is interested in
   * the log. By returning true, the LogWriter will be called to write the log. By returning false,
   * this LogWriter will not be called.
   *
   * Default implementation returns true
   *
   * @param tag the tag of the message
   * @param severity the severity of the call to the log method
   */
  public open fun isLoggable(tag: String, severity: LogLevel): Boolean = true

  /**
   * Override this to write the call to a logger.
   *
   * @param severity the severity of the call to the log method
   * @param message the formatted message to log
   * @param tag the tag of the message
   * @param t the optional throwable to log
   */
  public abstract fun write(severity: LogLevel, message: String, tag: String, t: Throwable?)
}
