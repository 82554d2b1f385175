package a0

import androidx.compose.material3.Text

/** The leading content of GridItemContentLambda branch 3 (kind 14): the values of its two states, one after the other. */
class d_2(private val kind: Int, private val first: g1.q2_2, private val second: g1.q2_2) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        Text("${first.value ?: ""} ${second.value ?: ""}".trim())
    }
}
