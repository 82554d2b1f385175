// Stands in for a renamed value type under the name yd.k_2 (a delay in milliseconds).
package yd

class k_2(@JvmField val millis: Long)
