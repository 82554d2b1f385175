/*
 * Holds a fixed minimum severity and writer list as a LogConfig, compared and hashed by value over
 * both fields.
 */
package app.logging

internal class StaticConfig(
  override val minSeverity: LogLevel,
  override val logWriterList: List<LogWriter>
) : LogConfig {

  override fun toString(): String = "StaticConfig(" +
    "minSeverity=$minSeverity" +
    ", logWriterList=$logWriterList" +
  ")"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StaticConfig) return false

    if (minSeverity != other.minSeverity) return false
    if (logWriterList != other.logWriterList) return false

    return true
  }

  /**
   * Mixes the two field hashes with 31, so configs that equals accepts hash alike.
   */
  override fun hashCode(): Int {
    var result = minSeverity.hashCode()
    result = 31 * result + logWriterList.hashCode()
    return result
  }
}
