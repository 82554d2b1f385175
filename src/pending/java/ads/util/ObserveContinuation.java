/*
 * Resume state for DnsProbe.probePrimaryDns: it stores the incoming result and calls that method
 * again with itself as the continuation.
 */
package ads.util;

public final class ObserveContinuation extends fp.ContinuationImpl {
    public final DnsProbe source;
    public Object result;
    public int label;

    public ObserveContinuation(DnsProbe source, fp.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the low bits and forces label negative.
        this.label |= Integer.MIN_VALUE;
        return this.source.probePrimaryDns(null, this);
    }
}
