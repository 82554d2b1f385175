package decoder

/**
 * Stands in for Media3's DecoderInputBuffer under its renamed name: its buffer flags.
 */
open class InputBuffer {
    @JvmField var flags: Int = 0
}
