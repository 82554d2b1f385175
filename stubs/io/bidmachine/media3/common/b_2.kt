// Stands in for a Media3 class (bundled by BidMachine) under its renamed name b_2: j its value that
// SortComparator kind 3 orders by, largest first.
package io.bidmachine.media3.common

class b_2(@JvmField val j: Int)
