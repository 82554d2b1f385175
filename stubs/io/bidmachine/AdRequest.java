// Stands in for BidMachine's AdRequest and its builder (an SDK not served): a request holds the
// parameters that its builder made, and makes the unified parameters that a network is asked with.
package io.bidmachine;

public abstract class AdRequest {
    public final AdRequestParameters parameters;

    public AdRequest(final AdRequestParameters parameters) {
        this.parameters = parameters;
    }

    public AdRequestParameters getAdRequestParameters() {
        return parameters;
    }

    /** The parameters that a network's unified ad is asked with. */
    public ho.d_2 createUnifiedAdRequestParams(final AdRequestParameters parameters,
            final TargetingParams targetingParams, final sm.d_2 unifiedAdCallback) {
        return new UnifiedAdRequestParamsImpl(parameters, targetingParams, unifiedAdCallback);
    }

    public abstract static class AdRequestBuilder<SelfType extends AdRequestBuilder<SelfType>> {
        public abstract AdRequestParameters createAdRequestParameters();

        public abstract AdRequest build(AdRequestParameters params);
    }

    public abstract static class AdRequestBuilderImpl<SelfType extends AdRequestBuilderImpl<SelfType>>
            extends AdRequestBuilder<SelfType> {
    }
}
