// Stands in for Media3's MediaCodecAdapter under its renamed name i6.h_2 (not served for Android).
package i6

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import java.nio.ByteBuffer

interface h_2 {
    fun a(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int
    fun e(index: Int, cryptoInfo: a6.c_2, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun getInputBuffer(i5: Int): ByteBuffer?
    fun getOutputBuffer(i41: Int): ByteBuffer?
    fun getOutputFormat(): MediaFormat
    fun release()
    fun releaseOutputBuffer(i5: Int, i6: Boolean)
    fun releaseOutputBuffer(i5: Int, i7: Long)
    fun setOutputSurface(surface: Surface)
    fun setParameters(params: Bundle?)
    fun setVideoScalingMode(scalingMode: Int)
    fun w(listener: fl.i_2?, handler: Handler?)
}
