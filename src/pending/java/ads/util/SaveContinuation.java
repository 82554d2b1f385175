/*
 * Resume state for DeviceManager.createDeviceInfo: each resume records the result, sets label's
 * top bit and re-enters that method with itself.
 */
package ads.util;

public final class SaveContinuation extends fp.ContinuationImpl {
    public final DeviceManager repository;
    public Object result;
    public int label;

    public SaveContinuation(DeviceManager repository, fp.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createDeviceInfo(null, this);
    }
}
