package com.cytabex.vpntube.core;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** The VPN's state, held for the screens: each new observer gets the current state first. */
public final class VpnStateManager {
    public enum VpnState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        NETWORK_IS_UNREACHABLE,
        DISCONNECTING
    }

    private static final VpnStateManager INSTANCE = new VpnStateManager();
    private final BehaviorSubject<VpnState> state = BehaviorSubject.createDefault(VpnState.DISCONNECTED);

    public static VpnStateManager getInstance() {
        return INSTANCE;
    }

    public VpnState getState() {
        return state.getValue();
    }

    public void setState(VpnState newState) {
        state.onNext(newState);
    }

    public boolean isState(VpnState expected) {
        return getState() == expected;
    }

    public boolean isConnected() {
        return isState(VpnState.CONNECTED);
    }

    public boolean isConnecting() {
        return isState(VpnState.CONNECTING);
    }

    public boolean isDisconnected() {
        return isState(VpnState.DISCONNECTED);
    }

    public boolean isDisconnecting() {
        return isState(VpnState.DISCONNECTING);
    }

    public Observable<VpnState> observeState() {
        return state.distinctUntilChanged();
    }
}
