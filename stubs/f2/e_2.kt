// Stands in for Compose UI's ImageVector.Builder in its compiled form, under the renamed name
// f2.e_2 (name, sizes, viewport, tint, blend mode, auto-mirror, defaults): a adds a path of nodes
// with its fill (also as addPath), b (build) builds the vector (the view stand-in shows a vector by
// its name).
package f2

class e_2(
    private val name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val paths = ArrayList<List<Any?>>()

    fun b(): f_2 = f_2(name)

    fun build(): f_2 = b()

    companion object {
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fill: Any?) {
            builder.paths.add(nodes.toList())
        }

        @JvmStatic
        fun addPath(builder: e_2, nodes: List<*>, fill: Any?) = a(builder, nodes, fill)
    }
}
