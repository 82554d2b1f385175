// Media3's DecoderCounters: decoded and dropped buffers.
package player

class DecoderCounters {
    @JvmField var renderedOutputBufferCount = 0
    @JvmField var droppedBufferCount = 0
}
