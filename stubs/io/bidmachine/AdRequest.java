// Stands in for BidMachine's AdRequest and its builder (an SDK not served): a request holds the
// parameters that its builder made.
package io.bidmachine;

public abstract class AdRequest {
    public final AdRequestParameters parameters;

    public AdRequest(final AdRequestParameters parameters) {
        this.parameters = parameters;
    }

    public abstract static class AdRequestBuilder<SelfType extends AdRequestBuilder<SelfType>> {
        public abstract AdRequestParameters createAdRequestParameters();

        public abstract AdRequest build(AdRequestParameters params);
    }
}
