// Stands in for a Material 3 state holder in its compiled form (the state that app.state.l3.k shows
// its content by), under the renamed name app.state.i4_2: whether the content shows.
package app.state

class i4_2(@JvmField var visible: Boolean = true)
