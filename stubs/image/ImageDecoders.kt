// Media3's ImageDecoder.Factory: DEFAULT decodes with the platform's bitmap decoder.
package image

class ImageDecoders private constructor(val name: String) {
    companion object {
        @JvmField
        val DEFAULT = ImageDecoders("BitmapFactory")
    }
}
