// Stands in for Paging's LoadType under its renamed name f8.b0_2.
package f8

enum class b0_2 { REFRESH, PREPEND, APPEND }
