// Stands in for an ad-measurement SDK's renamed session event (not served): the event's name.
package ad.measurement;

public class AdEvent {
    public final String name;

    public AdEvent(final String name) {
        this.name = name;
    }
}
