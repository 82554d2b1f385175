// Media3's MetadataRenderer (track type 5), delivering metadata on a looper.
package metadata

class MetadataRenderer(listener: player.RendererListener, looper: android.os.Looper) : player.Renderer(5)
