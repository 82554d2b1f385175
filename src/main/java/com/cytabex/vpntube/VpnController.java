/*
 * One shared instance turns connect and disconnect calls into intents for VPNService, always using
 * App's context.
 */
package com.cytabex.vpntube;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cytabex.vpntube.core.VPNService;
import com.cytabex.vpntube.core.VPNService.StopReason;

/** Starts and stops the VPN service through its START and STOP intents. */
public final class VpnController {
    private static final VpnController INSTANCE = new VpnController();

    public static VpnController getInstance() {
        return INSTANCE;
    }

    public void connect() {
        Context context = App.getContext();
        Intent intent = VPNService.createIntent(context).setAction("com.cytabex.vpntube.core.VpnService.START");
        // From Android O, a start from the background must be a foreground-service start, and the
        // service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void disconnect(StopReason reason) {
        // TrafficQuota passes FREE_TRAFFIC_EXCEEDED here when the limit is reached.
        VPNService.startStopService(App.getContext(), reason);
    }
}
