// Compose UI's ImageVector.Builder under the renamed name vector.VectorImageBuilder: the same
// stand-in as f2.e_2.
package vector

typealias VectorImageBuilder = f2.e_2
