// Stands in for Compose UI's CanvasDrawScope.DrawParams under its renamed name b2.a_2: a density,
// b layout direction, c canvas, d size (packed).
package b2

class a_2 {
    @JvmField var a: o3.c_2 = o3.c_2(1f)
    @JvmField var b: o3.m_2 = o3.m_2.Ltr
    @JvmField var c: z1.q_2 = z1.q_2()
    @JvmField var d: Long = 0L
}
