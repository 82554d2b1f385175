// Stands in for Media3's AudioProcessor under its renamed name v5.d_2: a the empty buffer.
package v5

import java.nio.ByteBuffer
import java.nio.ByteOrder

interface d_2 {
    companion object {
        @JvmField
        val a: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
    }
}
