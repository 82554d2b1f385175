// Stands in for a theme's spacing in compiled form under the renamed name he.f_2.b(composer): the
// spacing values that the grid's cards read (c 8 dp, d 16 dp).
package he

object f_2 {
    class Spacing(@JvmField val c: Float, @JvmField val d: Float)

    private val spacing = Spacing(8f, 16f)

    @JvmStatic
    fun b(composer: g1.o_2): Spacing = spacing
}
