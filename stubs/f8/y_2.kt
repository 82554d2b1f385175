// Stands in for Paging's LoadState under its renamed name f8.y_2 (not served for Android):
// w_2 Loading, x_2 NotLoading, v_2 Error.
package f8

sealed class y_2(@JvmField val a: Boolean)
