// Stand-in for Google Ad Manager's ad request (play-services-ads, not served): an AdRequest with the
// request agent and the custom targeting pairs that its builder was given.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private final String requestAgent;
    private final Map<String, String> customTargeting;

    private AdManagerAdRequest(String requestAgent, Map<String, String> customTargeting) {
        this.requestAgent = requestAgent;
        this.customTargeting = customTargeting;
    }

    public String getRequestAgent() { return requestAgent; }

    public Map<String, String> getCustomTargeting() { return customTargeting; }

    public static final class Builder {
        private String requestAgent;
        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(requestAgent, new LinkedHashMap<>(customTargeting));
        }
    }
}
