// Compose foundation's PaddingValues(start, top, end, bottom) under its renamed name f0.o0_2: the
// stand-in's shapes.CornerShape.
package f0

typealias o0_2 = shapes.CornerShape
