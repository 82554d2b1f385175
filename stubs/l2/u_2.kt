// Stands in for Compose UI's LayoutCoordinates under the renamed name l2.u_2.
package l2

interface u_2
