// Compose foundation's scrollable state holder under its renamed name b0.b3_2: its orientation d.
package b0

class b3_2(@JvmField val d: e2_2)
