// Stands in for Compose's renamed FloatState (app.runtime.FloatProvider): a float read on demand.
package app.runtime

fun interface FloatProvider {
    fun floatValue(): Float
}
