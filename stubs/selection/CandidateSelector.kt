// Stands in for a track selector's internals under the renamed name selection.CandidateSelector:
// VALUE_ORDERING, the natural order of quality values.
package selection

import com.google.common.collect.Ordering

object CandidateSelector {
    @JvmField
    val VALUE_ORDERING: Ordering<Int> = Ordering.natural()
}
