// Stands in for Media3's SonicAudioProcessor under its renamed name v5.g_2: b the output sample
// rate, c speed, d pitch, e..h the pending and active formats, k, l, m the buffers.
package v5

import java.nio.ByteBuffer
import java.nio.ShortBuffer

class g_2 : d_2 {
    @JvmField var b: Int = -1
    @JvmField var c: Float = 1f
    @JvmField var d: Float = 1f
    @JvmField var e: b_2 = b_2.e
    @JvmField var f: b_2 = b_2.e
    @JvmField var g: b_2 = b_2.e
    @JvmField var h: b_2 = b_2.e
    @JvmField var k: ByteBuffer = d_2.a
    @JvmField var l: ShortBuffer = d_2.a.asShortBuffer()
    @JvmField var m: ByteBuffer = d_2.a
}
