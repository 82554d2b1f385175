// Stands in for an ad SDK's rendering engine's finishable target under the renamed name
// control.Finishable.
package control

fun interface Finishable {
    fun finish()
}
