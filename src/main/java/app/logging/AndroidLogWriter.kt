package app.logging

import android.util.Log

private typealias AndroidLog = Log

/**
 * On Android, use Android's Log util.
 *
 * If a Log call throws, 'fallbackWriter' is used to write the message to Stdout instead.
 */
public class AndroidLogWriter(private val formatter: MessageFormatter) : LogWriter() {

  /**
   * The fallback shares this formatter but puts the severity and tag into the text itself.
   */
  private val fallbackWriter = StdoutLogWriter(formatter)

  override fun write(severity: LogLevel, message: String, tag: String, throwable: Throwable?) {
    // Severity and tag are passed to Log separately, so only the message itself is formatted.
    val formattedMessage = formatter.format(severity = null, tag = null, message = message)
    // Any Exception from Log is caught. The raw message goes to the fallback so it can add its own
    // severity and tag. Errors still propagate.
    try {
      // The throwable overloads are used only when a throwable is present.
      if (throwable == null) {
        when (severity) {
          LogLevel.Assert -> AndroidLog.wtf(tag, formattedMessage)
          LogLevel.Error -> AndroidLog.e(tag, formattedMessage)
          LogLevel.Warn -> AndroidLog.w(tag, formattedMessage)
          LogLevel.Info -> AndroidLog.i(tag, formattedMessage)
          LogLevel.Debug -> AndroidLog.d(tag, formattedMessage)
          LogLevel.Verbose -> AndroidLog.v(tag, formattedMessage)
        }
      } else {
        when (severity) {
          LogLevel.Assert -> AndroidLog.wtf(tag, formattedMessage, throwable)
          LogLevel.Error -> AndroidLog.e(tag, formattedMessage, throwable)
          LogLevel.Warn -> AndroidLog.w(tag, formattedMessage, throwable)
          LogLevel.Info -> AndroidLog.i(tag, formattedMessage, throwable)
          LogLevel.Debug -> AndroidLog.d(tag, formattedMessage, throwable)
          LogLevel.Verbose -> AndroidLog.v(tag, formattedMessage, throwable)
        }
      }
    } catch (e: Exception) {
      // Whatever the failure is, fall back to Stdout.
      fallbackWriter.write(severity, message, tag, throwable)
    }
  }
}
