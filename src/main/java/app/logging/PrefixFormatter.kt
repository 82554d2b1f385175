package app.logging

/** Prefixes all messages with the severity and tag. */
public object PrefixFormatter : MessageFormatter {
  /**
   * The prefix is the severity's string form followed by a colon.
   */
  override fun severityPrefix(severity: LogLevel): String = "$severity:"
}
