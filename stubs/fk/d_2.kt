// Stands in for an ad SDK's compiled runnable under the renamed name fk.d_2 (kind 1: the tracker
// records a shown impression).
package fk

class d_2(private val tracker: a_2, private val kind: Int) : Runnable {
    override fun run() {
        android.util.Log.d("AdSdk", "impression tracked ($kind)")
    }
}
