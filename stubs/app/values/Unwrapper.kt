// A renamed library unwrapper (app.values.Unwrapper): a value that wraps none is handed on as it is.
package app.values

object Unwrapper {
    fun unwrap(value: Any?): Any? = value
}
