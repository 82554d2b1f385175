// Stands in for BidMachine's renamed request context (not served): the address that a request goes to.
package core;

public class RequestContext {
    public final String url;

    public RequestContext(final String url) {
        this.url = url;
    }
}
