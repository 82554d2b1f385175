// Stands in for BidMachine's FullScreenAdRequest and its builder (an SDK not served): the builder
// keeps the content type that it is given.
package io.bidmachine;

public abstract class FullScreenAdRequest extends AdRequest {
    public FullScreenAdRequest(final FullScreenAdRequestParameters parameters) {
        super(parameters);
    }

    public abstract static class FullScreenRequestBuilder<SelfType extends FullScreenRequestBuilder<SelfType>>
            extends AdRequestBuilder<SelfType> {
        protected AdContentType adContentType = AdContentType.All;

        @SuppressWarnings("unchecked")
        public SelfType setAdContentType(final AdContentType adContentType) {
            this.adContentType = adContentType;
            return (SelfType) this;
        }
    }
}
