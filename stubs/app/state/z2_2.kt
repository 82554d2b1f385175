// Stands in for a renamed title holder under the name app.state.z2_2: the text.
package app.state

class z2_2(@JvmField val text: String)
