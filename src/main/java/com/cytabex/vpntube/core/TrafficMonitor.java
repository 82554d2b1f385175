package com.cytabex.vpntube.core;

import com.cytabex.vpntube.account.TrafficQuota;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Counts the tunnel's traffic: the tunnel reports its bytes each second, the monitor publishes
 * totals and speeds and charges them to the traffic quota. stopAll ends the count.
 */
public final class TrafficMonitor {
    private static final TrafficMonitor INSTANCE = new TrafficMonitor();
    private final BehaviorSubject<TrafficStats> stats = BehaviorSubject.createDefault(new TrafficStats(0, 0, 0, 0));
    private long downloadTotal;
    private long uploadTotal;

    public static TrafficMonitor getInstance() {
        return INSTANCE;
    }

    public Observable<TrafficStats> observeStats() {
        return stats;
    }

    /** The bytes of the last second. */
    public void report(long downloaded, long uploaded) {
        synchronized (this) {
            downloadTotal += downloaded;
            uploadTotal += uploaded;
            stats.onNext(new TrafficStats(downloaded, downloadTotal, uploaded, uploadTotal));
        }
        TrafficQuota.getInstance().addUsedBytes(downloaded + uploaded);
    }

    public synchronized void stopAll() {
        downloadTotal = 0;
        uploadTotal = 0;
        stats.onNext(new TrafficStats(0, 0, 0, 0));
    }
}
