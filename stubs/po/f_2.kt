// Stands in for an ad SDK's error mapper under the renamed name po.f_2: a turns an ad error into a
// load error.
package po

object f_2 {
    @JvmStatic
    fun a(error: pj.b_2?): a_2 = if (error == null) a_2.q else a_2(error.code, error.message)
}
