package le

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/** The trailing mark of GridItemContentLambda branch 3 (kind 0): a dot in the primary colour when highlighted. */
class u0_2(private val highlighted: Boolean, private val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        if (highlighted) Text("•", color = MaterialTheme.colorScheme.primary)
    }
}
