// Stand-in for a renamed compiled comparator (androidx.viewpager's name) that Sentry's replay uses:
// kind 5 orders frames by time; other kinds keep the order.
package androidx.viewpager.widget

class a_2(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        if (kind == 5) (a as io.sentry.android.replay.j).b.compareTo((b as io.sentry.android.replay.j).b) else 0
}
