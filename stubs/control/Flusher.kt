// Stands in for an ad SDK's rendering engine's flushable target under the renamed name control.Flusher.
package control

fun interface Flusher {
    fun flush()
}
