package com.cytabex.vpntube.account;

import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.VpnController;
import com.cytabex.vpntube.core.VPNService.StopReason;
import com.cytabex.vpntube.util.DataUnit;

import io.reactivex.Completable;

/**
 * The free traffic: the limit of Config plus the traffic added, against the bytes used so far
 * (stored in Config by sync). While enabled, reaching the limit stops the VPN with
 * FREE_TRAFFIC_EXCEEDED.
 */
public final class TrafficQuota {
    private static final TrafficQuota INSTANCE = new TrafficQuota();
    private long usedBytes = -1;
    private boolean enabled = true;
    private boolean exceeded;

    public static TrafficQuota getInstance() {
        return INSTANCE;
    }

    public long getTotalBytes() {
        return DataUnit.BYTE.convert(Config.getTrafficLimitMiB(), DataUnit.MiB) + Config.getAddedTrafficBytes();
    }

    /** -1 until the first sync. */
    public synchronized long getUsedBytes() {
        return usedBytes;
    }

    /** Counts traffic that went through the tunnel. */
    public void addUsedBytes(long bytes) {
        boolean stop;
        synchronized (this) {
            usedBytes = Math.max(usedBytes, 0) + bytes;
            stop = enabled && !exceeded && usedBytes >= getTotalBytes();
            exceeded |= stop;
        }
        if (stop) {
            VpnController.getInstance().disconnect(StopReason.FREE_TRAFFIC_EXCEEDED);
        }
    }

    /** Reads the stored count on the first sync or when forced, and stores the count in force. */
    public Completable sync(boolean force) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                if (force || usedBytes < 0) {
                    usedBytes = Math.max(usedBytes, Config.getUsedTrafficBytes());
                }
                Config.setUsedTrafficBytes(usedBytes);
            }
        });
    }

    public Completable setEnabled(boolean enabled) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                this.enabled = enabled;
            }
        }).andThen(sync(false));
    }

    /** After a session: counting goes on from the stored count, and the limit is checked anew. */
    public synchronized void reset() {
        exceeded = false;
        enabled = true;
    }
}
