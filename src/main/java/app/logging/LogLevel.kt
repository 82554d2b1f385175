package app.logging

/** Severity of a log message, from the least to the most severe. */
public enum class LogLevel {
  Verbose,
  Debug,
  Info,
  Warn,
  Error,
  Assert,
}
