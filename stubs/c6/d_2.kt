// Media3's analytics event (a listener call of the analytics collector) under its renamed name
// c6.d_2: a which event.
package c6

class d_2(@JvmField val a: Int)
