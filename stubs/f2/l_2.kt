// Stands in for Compose UI's PathNode.HorizontalTo under the renamed name f2.l_2.
package f2

class l_2(@JvmField val x: Float)
