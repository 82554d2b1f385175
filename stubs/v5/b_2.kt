// Stands in for Media3's AudioProcessor.AudioFormat under its renamed name v5.b_2: e is NOT_SET.
package v5

class b_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int) {
    companion object {
        @JvmField
        val e = b_2(-1, -1, -1)
    }
}
