// DataStore's internal State<T> under its renamed name w4.DataSource (w4 = androidx.datastore.core):
// the stand-in state c1_2 of State.kt.
package w4

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias DataSource<T> = c1_2
