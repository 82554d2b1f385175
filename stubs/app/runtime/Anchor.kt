// Compose runtime's slot table Anchor under the renamed name app.runtime.Anchor: the group it marks.
package app.runtime

class Anchor(@JvmField val location: Int)
