package app.logging

/**
 * Remove tags from log statements. Check '[MessageFormatter]' for details.
 */
public object UntaggedFormatter : MessageFormatter {
  override fun severityPrefix(severity: LogLevel): String = "$severity:"
  override fun wrapTag(tag: String): String = ""
  override fun format(severity: LogLevel?, tag: String?, message: String): String {
    // The tag is dropped here, so wrapTag is never called. The output is the severity prefix plus
    // the message.
    return super.format(severity = severity, tag = null, message = message)
  }
}
