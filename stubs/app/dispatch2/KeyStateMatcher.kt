// Stands in for a renamed library helper (app.dispatch2.KeyStateMatcher): whether two keys are equal.
package app.dispatch2

object KeyStateMatcher {
    @JvmStatic
    fun matches(first: Any?, second: Any?): Boolean = first == second
}
