/*
 * Resume state for DnsProbe.probeDnsWithTimeout; on resume it saves the result and calls that
 * method again with null, 0 and itself.
 */
package ads.util;

public final class RetryContinuation extends fp.ContinuationImpl {
    public final DnsProbe source;
    public Object result;
    public int label;

    public RetryContinuation(DnsProbe source, fp.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with its top bit before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.source.probeDnsWithTimeout(null, 0, this);
    }
}
