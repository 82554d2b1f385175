// A renamed Compose DisposableEffect result d.f_2 (kind, and the two values it disposes of).
package d

class f_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
