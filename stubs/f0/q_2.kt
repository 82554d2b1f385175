// Compose foundation's BoxWithConstraintsScopeImpl under its renamed name f0.q_2: a the
// subcompose scope, b the packed constraints (o3.a_2) that the box's content sees.
package f0

class q_2(@JvmField val a: p2.n1_2, @JvmField val b: Long) : androidx.compose.foundation.layout.BoxWithConstraintsScope
