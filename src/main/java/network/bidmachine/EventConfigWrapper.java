/*
 * Adapts the protobuf event configuration to the EventConfig interface by handing it unchanged to
 * EventConfigBase.
 */
package network.bidmachine;

import events.EventConfigBase;

import io.bidmachine.protobuf.AdExtension;

public final class EventConfigWrapper extends EventConfigBase implements EventConfig {
    public EventConfigWrapper(AdExtension.EventConfiguration eventConfiguration) {
        super(eventConfiguration);
    }
}
