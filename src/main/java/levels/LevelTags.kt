package levels

import app.logging.LogLevel

/** The text under which a log level is stored in the log table's `ll` column. */
object LevelTags {
    fun toTag(level: LogLevel): String = level.name
}
