// Stands in for BidMachine's UnifiedAdRequestParamsImpl (an SDK not served): the parameters,
// targeting and callback that a network's unified ad is asked with.
package io.bidmachine;

public class UnifiedAdRequestParamsImpl implements ho.d_2 {
    private final AdRequestParameters adRequestParameters;
    public final TargetingParams targetingParams;
    public final sm.d_2 unifiedAdCallback;

    public UnifiedAdRequestParamsImpl(final AdRequestParameters adRequestParameters,
            final TargetingParams targetingParams, final sm.d_2 unifiedAdCallback) {
        this.adRequestParameters = adRequestParameters;
        this.targetingParams = targetingParams;
        this.unifiedAdCallback = unifiedAdCallback;
    }

    public AdRequestParameters getAdRequestParameters() {
        return adRequestParameters;
    }
}
