// Media3's TextRenderer (track type 3), delivering cues on a looper.
package subtitles

class TextRenderer(listener: player.RendererListener, looper: android.os.Looper) : player.Renderer(3)
