// Media3's ImageRenderer (track type 4) with its decoder factory.
package image

class ImageRenderer(@JvmField val decoderFactory: ImageDecoders) : player.Renderer(4)
