package sorting

/*
 * Stands in for a renamed merged comparator; kind 20, the one built here, orders candidates by
 * priority, lowest first.
 */

import selection.Candidate

class CaseComparator(@JvmField val kind: Int) : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int = Integer.compare((a as Candidate).priority, (b as Candidate).priority)
}
