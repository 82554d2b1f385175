// Stand-in for a renamed compiled lambda (androidx.fragment is not served) that Sentry's window spy
// uses: it wraps the window manager's view list in a copy.
package androidx.fragment.app

import android.view.View

class s_2(val owner: Any?, val kind: Int) : (ArrayList<View>) -> Any {
    override fun invoke(views: ArrayList<View>): Any = ArrayList(views)
}
