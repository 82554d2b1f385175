package com.cytabex.vpntube.core;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The VPN's state, held for the screens: each new observer gets the current state first. A new
 * state reaches getState() and the observers through the main thread, as the screens see it, so
 * the code that sets it still reads the state before (the service tells a first connect from a
 * reconnect that way).
 */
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
        new Handler(Looper.getMainLooper()).post(() -> state.onNext(newState));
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
