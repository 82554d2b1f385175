// Stands in for an ad SDK's rendering engine's progress target under the renamed name
// control.Progress: it takes the total and current times (ms) and the percent done.
package control

interface Progress {
    fun update(totalMillis: Long, currentMillis: Long, percent: Float)
}
