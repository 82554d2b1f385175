/*
 * One log line as shown: text, level, tag and timestamp string.
 */
package app.logs

data class LogItemUi(
    val  logText : String,
    val logLevel: String,
    val tag: String,
    val  createdAt : String
)
