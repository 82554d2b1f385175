package androidx.media3.common

/**
 * Stands in for Media3's Format under its renamed name: `m` the sample MIME type, `p` the
 * initialization data.
 */
class b_2(@JvmField val m: String?, @JvmField val p: List<ByteArray>)
