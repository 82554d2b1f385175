// Stands in for Paging's LoadState.Error under its renamed name f8.v_2.
package f8

class v_2(@JvmField val b: Throwable) : y_2(false)
