package logging

/**
 * The container's log levels (Koin's Level), lowest first; NONE logs nothing.
 */
enum class LogLevel {
  DEBUG,
  WARNING,
  ERROR,
  NONE,
}
