// Stands in for BidMachine's generated protobuf message AdExtension (an SDK not served): its event
// configuration, the events that an ad reports and where.
package io.bidmachine.protobuf;

import java.util.Map;

public final class AdExtension {
    public static final class EventConfiguration {
        public final Map<String, String> eventUrls;

        public EventConfiguration(final Map<String, String> eventUrls) {
            this.eventUrls = eventUrls;
        }
    }
}
