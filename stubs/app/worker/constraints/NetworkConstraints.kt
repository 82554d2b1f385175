// WorkManager's network request constraint controller under the renamed name
// app.worker.constraints.NetworkConstraints: its log tag.
package app.worker.constraints

object NetworkConstraints {
    @JvmField
    val TAG = "NetworkRequestConstraintController"
}
