/*
 * A listener that also receives per-period source events besides source info.
 */
package media.source;

public interface SourceEventListener extends SourceListener {
    void onSourceEvent(PeriodHolder event);
}
