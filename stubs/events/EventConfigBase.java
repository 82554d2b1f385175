// Stands in for BidMachine's renamed event configuration base (not served): holds the protobuf event
// configuration that it is built on.
package events;

import io.bidmachine.protobuf.AdExtension;

public class EventConfigBase {
    public final AdExtension.EventConfiguration configuration;

    public EventConfigBase(final AdExtension.EventConfiguration configuration) {
        this.configuration = configuration;
    }
}
