// Stands in for an ad SDK's rendering engine's playback controller under the renamed name
// control.Controller: what app/ads' DispatchRunnable and MutableRunnable call on it.
package control

interface Controller {
    fun start()
    fun pause()
    fun stop()
    fun select(value: String)
}
