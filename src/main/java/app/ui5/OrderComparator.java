package app.ui5;

import java.util.Comparator;

/** Orders {@link LifecycleScope} instances by their order value. */
public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Raw comparator: arguments that are not LifecycleScope instances throw
        // ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((LifecycleScope) first).order, ((LifecycleScope) second).order);
    }
}
