package app.logging

/**
 * Message formatter. Formats together the provided params into one string as
 * follows: {severityPrefix(severity)} {wrapTag(tag)} {message}
 *
 * If severity and tag are null, format will return just the message. An empty tag is left out.
 *
 * By default, tags are surrounded with parentheses.
 *
 * See [PrefixFormatter] and [UntaggedFormatter] for examples.
 */
public interface MessageFormatter {
  /**
   * Returns the severity prefix. This can be used to prefix the log message with the [severity] in
   * order to allow that information to remain visible when the log does not.
   *
   * @param severity the [LogLevel] of the log
   */
  public fun severityPrefix(severity: LogLevel): String

  /**
   * Add parentheses to the tag.
   *
   * @param tag the tag to add parentheses to
   */
  public fun wrapTag(tag: String) = "($tag)"

  /**
   * @param severity prefix the message with this severity level
   * @param tag tag the message
   * @param message the message to log
   */
  public fun format(severity: LogLevel?, tag: String?, message: String): String {
    // With both null the message is returned unchanged, which AndroidLogWriter relies on. If
    // either is set, the text is built.
    return if (severity == null && tag == null) {
      message
    } else {
      buildString {
        severity?.let { append(severityPrefix(it)).append(" ") }
        // An empty tag is skipped, so no "()" or extra space appears. With tag "Net", message "up"
        // and no severity, the result is "(Net) up".
        if (tag != null && tag.isNotEmpty()) {
          append(wrapTag(tag)).append(" ")
        }
        append(message)
      }
    }
  }
}
