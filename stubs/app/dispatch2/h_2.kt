// A renamed Compose value type under the name app.dispatch2.h_2 (one of the two values that an
// x0.g_2 choice holds).
package app.dispatch2

class h_2(@JvmField val value: Any?)
