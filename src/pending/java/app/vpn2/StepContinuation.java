/*
 * Keeps the suspension state of BaseVpnService.step. On resume it saves the result, sets the
 * label's sign bit and calls step on its owner again, passing itself.
 */
package app.vpn2;

public final class StepContinuation extends fp.c_2 {
    public Object result;
    public int label;
    public final BaseVpnService owner;

    public StepContinuation(BaseVpnService vpnService, fp.c_2 continuation) {
        super(continuation);
        this.owner = vpnService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.step(this);
    }
}
