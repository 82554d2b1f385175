/*
 * Resume state for DeviceManager.updateDeviceStatus, which re-enters that method with itself once
 * a result arrives.
 */
package ads.util;

import java.util.UUID;

public final class LoadContinuation extends fp.ContinuationImpl {
    public final DeviceManager repository;
    public Object result;
    public int label;
    public UUID guid;

    public LoadContinuation(DeviceManager repository, fp.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31, so a label of 1 becomes -2147483647 while the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateDeviceStatus(null, this);
    }
}
