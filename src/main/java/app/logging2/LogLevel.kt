package app.logging2

/**
 * Severity levels for log messages.
 * Each level has a short name made of its first letter.
 */
enum class LogLevel(text: String) {
    /**
     * shortName is the first letter of this text, so "DEBUG" gives "D".
     */
    D("DEBUG"),
    I("INFO"),
    E("ERROR");

    /**
     * A single character representation of the log level.
     */
    val shortName: String = text.substring(0, 1)
}
