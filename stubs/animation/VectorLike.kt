// Stands in for Compose's AnimationVector (renamed animation.VectorLike): a fixed number of
// float dimensions that an animation reads and writes in place.
package animation

interface VectorLike {
    fun size(): Int

    fun get(index: Int): Float

    fun set(value: Float, index: Int)

    fun copy(): VectorLike
}
