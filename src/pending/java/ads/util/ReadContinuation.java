/*
 * Resume state for DeviceManager.resolveVpnProtocol, which is called again with this object
 * whenever it resumes.
 */
package ads.util;

public final class ReadContinuation extends fp.ContinuationImpl {
    public final DeviceManager repository;
    public Object result;
    public int label;

    public ReadContinuation(DeviceManager repository, fp.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Any label value, even 0, ends up negative after this OR.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolveVpnProtocol(this);
    }
}
