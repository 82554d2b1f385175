// Stands in for a renamed compiled runnable, a4.a_2 (kind 18: logs that an ad request goes out).
package a4

class a_2(private val owner: Any?, private val kind: Int) : Runnable {
    override fun run() {
        android.util.Log.d("Appodeal", "request sent ($kind)")
    }
}
