// Media3's DefaultAudioSink.Builder: single-use (built), its processor chain and the audio
// capabilities of the context.
package sink

class AudioSinkBuilder(@JvmField val context: android.content.Context) {
    @JvmField var built = false
    @JvmField var processorChain: processing.AudioProcessorChain? = null
    @JvmField var capabilities: Any? = null
}
