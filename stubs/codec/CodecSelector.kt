// Media3's MediaCodecSelector (the default one) for a context.
package codec

class CodecSelector(@JvmField val context: android.content.Context, @JvmField val marker: Byte)
