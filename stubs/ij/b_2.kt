// Stands in for an ad SDK's click-action params under the renamed name ij.b_2 (the params and the action's kind).
package ij

class b_2(@JvmField val params: tj.g_2?, @JvmField val kind: Int)
