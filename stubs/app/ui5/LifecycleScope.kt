// Stands in for a renamed library scope (the first commit lacks it) that `app/ui5/OrderComparator`
// orders by its order value.
package app.ui5

open class LifecycleScope(@JvmField val order: Int)
