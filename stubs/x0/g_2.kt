// A renamed Compose choice under the name x0.g_2: two values (a, b) and which one is chosen (c: b).
package x0

class g_2(@JvmField val a: app.dispatch2.h_2, @JvmField val b: app.dispatch2.h_2, @JvmField val c: Boolean)
