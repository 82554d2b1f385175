/*
 * Keeps the suspension state of BaseVpnService.processInetState, including a saved NetState, the
 * last result and a label. On resume it stores the incoming result, sets the label's sign bit and
 * calls processInetState again with its owner, a null argument and itself.
 */
package app.vpn2;

import app.network2.NetState;

import kotlin.coroutines.Continuation;

public final class InitContinuation extends fp.c_2 {
    public NetState netState;
    public Object result;
    public int label;
    public final BaseVpnService owner;

    public InitContinuation(BaseVpnService vpnService, Continuation continuation) {
        super(continuation);
        this.owner = vpnService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseVpnService.processInetState(this.owner, null, this);
    }
}
