/*
 * Tag and level filter pair; LogsScreen treats a blank field as unset.
 */
package app.logs

data class LogFilterUi(val tag: String, val logLevel: String)
