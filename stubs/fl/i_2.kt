// Stands in for Media3's MediaCodecAdapter.OnFrameRenderedListener under its renamed name fl.i_2.
package fl

fun interface i_2 {
    fun a(codec: i6.h_2, presentationTimeUs: Long, nanoTime: Long)
}
