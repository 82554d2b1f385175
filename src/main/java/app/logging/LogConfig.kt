package app.logging

/** What a [Logger2] needs: the lowest severity it hands on and the writers that receive it. */
public interface LogConfig {
  public val minSeverity: LogLevel
  public val logWriterList: List<LogWriter>
}
