// Compose UI's IntSize under the renamed name app.unit.Size: the same as o3.l_2.
package app.unit

typealias Size = o3.l_2
