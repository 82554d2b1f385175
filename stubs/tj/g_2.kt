// Stands in for an ad SDK's click params under the renamed name tj.g_2.
package tj

class g_2(@JvmField val url: String? = null)
