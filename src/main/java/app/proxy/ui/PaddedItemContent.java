/*
 * Renders one lazy-list row. After recording whether the scope and index changed, it either draws
 * the indexed AppItem through AppListScreens.ToggleCheckbox with a padded modifier inside a keyed
 * group, or skips the group.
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

import ui.modifier.EmptyModifier;

public final class PaddedItemContent implements QuadFunction {

    public final Function2 content;
    public final List items;
    public final Function1 onClick;
    public final float padding;

    public PaddedItemContent(List list, float padding, Function2 function2, Function1 function1) {
        this.items = list;
        this.padding = padding;
        this.content = function2;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope scope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        ComposerApi composerApi = (ComposerApi) obj3;
        int changed = ((Number) obj4).intValue();
        // When the caller's flags leave a slot unset, the composer decides it: scope gets 4 or 2,
        // and index gets 32 or 16, the larger value meaning changed.
        if ((changed & 6) == 0) {
            changed |= ((GroupComposer) composerApi).changed(scope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((GroupComposer) composerApi).changedInt(index) ? 32 : 16;
        }
        GroupComposer composer = (GroupComposer) composerApi;
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            // The index is not range-checked here and must be valid for items.
            AppItem row = (AppItem) this.items.get(index);
            composer.startGroup(-110394259);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            float padding = this.padding;
            // The same padding value goes to both modifier arguments, and the call passes 3078 and
            // 0, where the unpadded row passes 3072 and 1.
            AppListScreens.ToggleCheckbox(androidx.compose.foundation.layout.c_2.a(modifier, padding, padding), row, this.content, this.onClick, composer, 3078, 0);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
