// Stands in for Compose UI's Canvas under its renamed name z1.q_2, over an Android canvas.
package z1

class q_2(@JvmField val a: android.graphics.Canvas = android.graphics.Canvas())
