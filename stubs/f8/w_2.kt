// Stands in for Paging's LoadState.Loading under its renamed name f8.w_2.
package f8

object w_2 : y_2(false)
