// Stands in for an ad SDK's ad listener under the renamed name sj.g_2.
package sj

interface g_2 {
    fun B(request: f_2)
    fun c(error: pj.b_2?)
    fun h(error: pj.b_2?)
    fun j(error: pj.b_2?)
    fun o(request: f_2, assetAccessor: zn.k1_2?)
    fun onShown()
    fun u(r: f_2?)
}
