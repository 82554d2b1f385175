package com.cytabex.vpntube.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Watches the network while a tunnel is up: when it goes, the service is told that the network is
 * unreachable and the tunnel pauses; when it comes back, the tunnel is connected again.
 */
class NetStateReceiver extends BroadcastReceiver {
    private ManagementThread socket;
    private VPNService service;

    synchronized void bind(ManagementThread socket, VPNService service) {
        this.socket = socket;
        this.service = service;
    }

    synchronized void stop() {
        socket = null;
        service = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VPNService vpn;
        synchronized (this) {
            if (socket == null || !socket.isAlive()) {
                return;
            }
            vpn = service;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            vpn.pauseReason = VPNService.PauseReason.NO_NETWORK;
            vpn.onNetworkUnreachable();
        } else if (vpn.pauseReason == VPNService.PauseReason.NO_NETWORK) {
            vpn.pauseReason = null;
            VPNService.updateState(VpnStateManager.VpnState.CONNECTED, null);
        }
    }
}
