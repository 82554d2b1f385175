/*
 * Holds a tag and a level; queryLits treats blank values as no filter.
 */
package app.host

data class LogFilter(
    val tag: String,
    val logLevel: String
)
