// Stands in for the home's hero block in its compiled form under the renamed name zd.h_2.b, whose
// body the first commit lacks: it draws nothing.
package zd

object h_2 {
    @JvmStatic
    fun b(onAction: d_2, label: g1.z0, onResume: Function1<*, *>, introActive: Function0<*>, composer: g1.o_2, changed: Int) {}
}
