// Stands in for Media3's compiled lambda under the renamed name i6.a_2 (kind 1: the framework's
// frame-rendered callback handed on to the adapter's listener).
package i6

import android.media.MediaCodec

class a_2(private val adapter: h_2, private val listener: fl.i_2?, private val kind: Int) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener?.a(adapter, presentationTimeUs, nanoTime)
    }
}
