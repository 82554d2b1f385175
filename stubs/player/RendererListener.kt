// Media3's renderer event listeners (video, audio, text and metadata output), as one: onEnabled
// hears that a renderer was enabled, with its decoder counters.
package player

fun interface RendererListener {
    fun onEnabled(counters: DecoderCounters)
}
