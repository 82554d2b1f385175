// A renamed Compose holder e1.h_2 of a state a.
package e1

class h_2(@JvmField val a: Any?)
