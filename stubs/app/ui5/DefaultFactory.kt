// Stands in for the compiled default factory of `app/ui5/Comparators`' composition local (the
// first commit lacks it): no value is provided by default.
package app.ui5

object DefaultFactory : Function0<Any?> {
    override fun invoke(): Any? = null
}
