// Media3's MediaCodecVideoRenderer: a video renderer (track type 2) on a codec selector.
package video

class VideoRenderer(context: android.content.Context, codecSelector: codec.CodecSelector, handler: android.os.Handler, listener: player.RendererListener) : player.Renderer(2)
