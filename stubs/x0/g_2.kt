// Compose foundation's text Selection under its renamed name x0.g_2: its start a, its end b and
// whether the handles crossed (c).
package x0

class g_2(@JvmField val a: app.dispatch2.h_2, @JvmField val b: app.dispatch2.h_2, @JvmField val c: Boolean)
