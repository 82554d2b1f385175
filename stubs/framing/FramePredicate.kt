package framing

/**
 * Stands in for Media3's renamed frame-header sniffing predicate: whether four bytes (given as
 * ints) start a frame of the given kind.
 */
fun interface FramePredicate {
    fun evaluate(discriminator: Int, either1: Int, either2: Int, either3: Int, either4: Int): Boolean
}
