// Compose runtime's RememberObserverHolder under its renamed name g1.u1_2: a the remembered
// observer that a slot holds.
package g1

class u1_2(@JvmField val a: Any?)
