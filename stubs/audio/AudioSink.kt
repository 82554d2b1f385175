// Media3's DefaultAudioSink, as its builder made it.
package audio

class AudioSink(builder: sink.AudioSinkBuilder) {
    @JvmField val processorChain = builder.processorChain
    @JvmField val capabilities = builder.capabilities
}
