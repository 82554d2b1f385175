/*
 * Writes each log call as one formatted line to standard output, then prints any throwable's stack
 * trace.
 */
package app.logging

/** Writes formatted log messages to standard output. */
public class StdoutLogWriter(private val formatter: MessageFormatter) : LogWriter() {

  override fun write(severity: LogLevel, message: String, tag: String, throwable: Throwable?): Unit {
    val formattedMessage = formatter.format(severity, tag, message)
    println(formattedMessage)
    throwable?.printStackTrace()
  }
}
