package app.ui5;

import core.Item;
import view.ViewRef;

/**
 * A {@link Listener} that can also bind.
 */
public interface Binder extends Listener {

    /**
     * Implementers also receive onChanged screen calls inherited from Listener.
     */
    void bind(ViewRef context, ViewRef viewHolder, Item item, int position);
}
