// Media3's SampleQueue: keeps the samples written to it, in order.
package sample

class SampleQueue : extractor.TrackOutput {
    val samples = ArrayList<ByteArray>()

    override fun sampleData(data: ByteArray, length: Int) {
        samples.add(data.copyOf(length))
    }
}
