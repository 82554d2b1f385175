// WorkManager's NetworkRequestConstraintController log tag under the renamed name constraints.ConstraintTags.
package constraints

object ConstraintTags {
    @JvmField
    val tag: String = "NetworkRequestConstraintController"
}
