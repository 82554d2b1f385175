// Compose foundation's PaddingValues(all) under its renamed name o3.f_2.
package o3

fun f_2(all: Float): f0.n0_2 = shapes.CornerShape(all, all, all, all)
