// Media3's MediaCodecAudioRenderer: an audio renderer (track type 1) writing to its sink.
package audio

class AudioRenderer(
    context: android.content.Context,
    codecSelector: codec.CodecSelector,
    handler: android.os.Handler,
    listener: player.RendererListener,
    @JvmField val sink: AudioSink,
) : player.Renderer(1)
