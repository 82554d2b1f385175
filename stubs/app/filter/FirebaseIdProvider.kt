// Voyager's compiled default of LocalNavigator (a navigator that no screen provides: null) under the
// renamed name app.filter.FirebaseIdProvider.
package app.filter

object FirebaseIdProvider : () -> Any? {
    override fun invoke(): Any? = null
}
