/*
 * Given a lifecycle owner, switches the host's callback store and dispatcher to the requested
 * state, store first, and returns a StateAction of kind 0 whose dispose turns both back off, so
 * each enable pairs with a later disable.
 */
package app.dispose;

import callbacks.ConnectionStateStore;

import kotlin.jvm.functions.Function1;

import lifecycle.LifecycleOwner;

public final class EnableAction implements Function1 {
    public final ComponentHost owner;
    public final boolean requested;

    public EnableAction(ComponentHost componentHost, boolean z) {
        this.owner = componentHost;
        this.requested = z;
    }

    @Override
    public final Object invoke(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        ComponentHost componentHost = this.owner;
        ConnectionStateStore connectionStateStore = componentHost.callback;
        boolean z = this.requested;
        connectionStateStore.setEnabled(z);
        componentHost.dispatcher.setActive(z);
        return new StateAction(lifecycleOwner, componentHost, 0);
    }
}
