/*
 * Renders one lazy-list row. It first works out whether its scope and index arguments changed. It
 * then either draws the indexed AppItem through AppListScreens.ToggleCheckbox inside a keyed group
 * or skips the group.
 */
package app.proxy.ui;

import functions.QuadFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lazylist.ItemScope;

import runtime.ComposerApi;
import runtime.GroupComposer;

public final class ListItemContent implements QuadFunction {

    public final Function2 itemContent;
    public final List items;
    public final Function1 onSelect;

    public ListItemContent(List list, Function2 function2, Function1 function1) {
        this.items = list;
        this.itemContent = function2;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope scope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        ComposerApi composerApi = (ComposerApi) obj3;
        int changed = ((Number) obj4).intValue();
        // Mask 6 holds the scope's state; when the caller left it unset, the composer is asked and
        // 4 (changed) or 2 (same) is recorded. Mask 48 does the same for the index with 32 or 16.
        if ((changed & 6) == 0) {
            changed |= ((GroupComposer) composerApi).changed(scope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((GroupComposer) composerApi).changedInt(index) ? 32 : 16;
        }
        GroupComposer composer = (GroupComposer) composerApi;
        // 147 covers bits 1, 2, 16 and 128; the second argument is false only when 2, 16 and 128
        // are set and bit 1 is clear, e.g. changed = 146.
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            AppItem row = (AppItem) this.items.get(index);
            composer.startGroup(-1559432115);
            AppListScreens.ToggleCheckbox(null, row, this.itemContent, this.onSelect, composer, 3072, 1);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
