/*
 * Declares a stop reason that carries a failure's error message text.
 */
package adloading

data class Failed(val errMsg: String) : StopReason
