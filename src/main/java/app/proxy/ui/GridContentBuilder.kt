/*
 * Fills the scope passed as p1 with a selection item. When the selection equals "Custom", it also
 * adds a header, a run of entries from items, a toggle item, a run from otherItems and a closing
 * item. Each fixed item gets its own key from c3.a0_2 with arguments 8 to 13. Each run adds one
 * entry per list element, each with its own key, content type and content lambdas.
 */
package app.proxy.ui

import g1.f2_2
import g1.q2_2
import g1.z0

import i0.v_2

class GridContentBuilder(
    val selectionState: q2_2,
    val items: List<*>,
    val otherItems: List<*>,
    val onSelect: Function1<*, *>,
    val stateFlag: z0,
    val columns: Int,
    val scrollState: f2_2,
    val spacing: Float,
    val itemContent: Function2<*, *, *>,
    val headerKey: Function1<*, *>,
    val layoutState: v_2,
    val selectedState: z0
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val gridScope = p1 as i0.i_2
        val selectionKey = c3.a0_2(8)
        val selection = selectionState
        val selectionContent = b0.a1(1, selection, onSelect)
        i0.i_2.f(gridScope, selectionKey, o1.c_2(1281375307, selectionContent, true))
        // The remaining sections are only shown for the "Custom" selection.
        if (selection.value == "Custom") {
            val headerItemKey = c3.a0_2(9)
            val headerContent = AppListItemContent(stateFlag, columns, scrollState, 0)
            i0.i_2.f(gridScope, headerItemKey, o1.c_2(-1893904666, headerContent, true))
            val customSectionKey = c3.a0_2(10)
            val customItems = items
            val customCount = customItems.size
            // The first run uses variant 0 of ItemKeyLambda and ItemContentTypeLambda and padded
            // content that uses spacing. The second run uses variant 1 and ListItemContent without
            // spacing. An empty list adds a run of zero entries.
            val customKeys = ItemKeyLambda(0, customSectionKey, customItems)
            val customTypes = ItemContentTypeLambda(customItems, 0)
            val customContent = PaddedItemContent(customItems, spacing, itemContent, headerKey)
            val customLambda = o1.c_2(-1117249557, customContent, true)
            val intervals = gridScope.b
            val span = i0.i_2.d
            intervals.a(customCount, i0.f_2(customKeys, span, customTypes, customLambda))
            val toggleKey = c3.a0_2(11)
            // Variant 0 of GridItemContentLambda draws the show/hide system apps button for this
            // list, with selectedState as its flag.
            val toggleContent = GridItemContentLambda(layoutState, customItems, selectedState, 0)
            i0.i_2.f(gridScope, toggleKey, o1.c_2(-908077667, toggleContent, true))
            val otherSectionKey = c3.a0_2(12)
            val others = otherItems
            val otherCount = others.size
            val otherKeys = ItemKeyLambda(1, otherSectionKey, others)
            val otherTypes = ItemContentTypeLambda(others, 1)
            val otherContent = ListItemContent(others, itemContent, headerKey)
            val otherLambda = o1.c_2(-1117249557, otherContent, true)
            intervals.a(otherCount, i0.f_2(otherKeys, span, otherTypes, otherLambda))
            i0.i_2.f(gridScope, c3.a0_2(13), GridSingletons.endContent)
        }
        return Unit
    }
}
