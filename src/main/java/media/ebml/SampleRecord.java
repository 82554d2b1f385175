/*
 * Immutable pair of an integer element id and a long timestamp.
 */
package media.ebml;

public final class SampleRecord {
    public final int elementId;
    public final long timestampUs;

    public SampleRecord(int elementId, long timestampUs) {
        this.elementId = elementId;
        this.timestampUs = timestampUs;
    }
}
