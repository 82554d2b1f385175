// Stands in for Paging's compiled lambda under the renamed name f8.e0_2 (kind 0: the combined
// load states computed from the previous ones, the source's and the mediator's, through
// app.ads.coroutines.AppItem.S).
package f8

import app.ads.coroutines.AppItem

class e0_2(private val item: AppItem, private val source: a0_2, private val mediator: a0_2?, private val kind: Int) :
    (g_2?) -> g_2? {
    override fun invoke(previous: g_2?): g_2? = AppItem.S(item, previous, source, mediator)
}
