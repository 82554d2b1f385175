// Stands in for Media3's CryptoInfo under its renamed name a6.c_2: i the framework's CryptoInfo.
package a6

import android.media.MediaCodec

class c_2 {
    @JvmField
    val i = MediaCodec.CryptoInfo()
}
