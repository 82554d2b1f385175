// Stands in for the Appodeal SDK's EventsTracker (not served): counts of ad events by type and ad
// type; no ad SDK reports events here.
package com.appodeal.ads.utils;

import com.appodeal.ads.modules.common.internal.adtype.AdType;
import java.util.EnumMap;
import java.util.Map;

public final class EventsTracker {
    private static final EventsTracker INSTANCE = new EventsTracker();
    private final Map<EventType, Map<AdType, Integer>> counts = new EnumMap<>(EventType.class);

    public enum EventType { Impression, Click, Finish }

    public static EventsTracker get() {
        return INSTANCE;
    }

    public int getEventCount(final EventType type, final AdType... adTypes) {
        final Map<AdType, Integer> byAdType = counts.get(type);
        int total = 0;
        if (byAdType != null) {
            for (AdType adType : adTypes) {
                final Integer count = byAdType.get(adType);
                if (count != null) total += count;
            }
        }
        return total;
    }
}
