// Stands in for Compose's VectorizedAnimationSpec (renamed animation.VectorAnimationSpec): an
// animation over all dimensions of a vector.
package animation

interface VectorAnimationSpec {
    fun updateValue(time: Long, geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike

    fun updateVelocity(time: Long, geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike

    fun maxDuration(geom: VectorLike, displ: VectorLike, outv: VectorLike): Long

    fun updateEndVelocity(geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike
}
