// Stands in for an ad SDK's ad error under the renamed name pj.b_2.
package pj

class b_2(@JvmField val code: Int = 0, @JvmField val message: String = "")
