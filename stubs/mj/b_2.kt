// Stands in for an ad SDK's click-event listener under the renamed name mj.b_2.
package mj

interface b_2 {
    fun M(event: String, params: tj.g_2?)
    fun s(event: String, params: tj.g_2?)
    fun t(event: String?, params: tj.g_2?)
}
