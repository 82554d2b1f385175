// Stands in for an ad SDK's renamed indexed lambda holder (not served): one role picked by its index.
package common;

public class IndexedHandler {
    public final int index;

    public IndexedHandler(final int index) {
        this.index = index;
    }
}
