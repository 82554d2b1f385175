// Stands in for a library's ranked source under the renamed name ranking.RankedSource.
package ranking

interface RankedSource
