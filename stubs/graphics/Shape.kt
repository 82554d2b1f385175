// Compose UI's Shape under the readable name graphics.Shape (z1.n0_2 in the compiled form).
package graphics

typealias Shape = z1.n0_2
