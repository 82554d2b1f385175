// Stand-in for a renamed compiled comparator (androidx.viewpager's name) that Sentry's replay uses:
// kind 5 orders frames by time; kinds 12 and 13 order the internet check's probe results
// (app/ads/coroutines/InternetCheckCoroutine.kt: time in ms, reached, "host/port") fastest first;
// other kinds keep the order.
package androidx.viewpager.widget

class a_2(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        5 -> (a as io.sentry.android.replay.j).b.compareTo((b as io.sentry.android.replay.j).b)
        12, 13 -> ((a as Triple<*, *, *>).first as Long).compareTo((b as Triple<*, *, *>).first as Long)
        else -> 0
    }
}
