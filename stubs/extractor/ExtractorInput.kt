package extractor

/**
 * Stands in for Media3's ExtractorInput: the bytes a media extractor reads. `readFully` with
 * `allowEndOfInput` answers false when the input ends before its first byte.
 */
interface ExtractorInput {
    fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun readFully(target: ByteArray, offset: Int, length: Int)

    fun peekFully(target: ByteArray, offset: Int, length: Int)
}
