package app.logging

/** A [LogConfig] whose severity and writers can be changed while loggers use it. */
public class MutableLogConfig(
  @Volatile override var minSeverity: LogLevel,
  @Volatile override var logWriterList: List<LogWriter>
) : LogConfig
