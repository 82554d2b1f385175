// Stand-in for Media3's DecoderCounters under its renamed name (Media3 is not served).
package player

class BufferCounters {
    @JvmField var droppedBuffers = 0
    @JvmField var renderedBuffers = 0
}
