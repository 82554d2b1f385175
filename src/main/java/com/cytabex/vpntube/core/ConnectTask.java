package com.cytabex.vpntube.core;

import com.cytabex.vpntube.App;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The watchdog of a connection attempt: started with the attempt and cancelled once the tunnel is up.
 * If it is still running after a minute, the attempt has hung: the flags are raised and the service
 * is stopped with WATCH_DOG.
 */
public class ConnectTask {
    static final long TIMEOUT_SECONDS = 60;
    private Disposable timer;

    public synchronized void start() {
        cancel();
        VpnFlags.watchDogEnabled = false;
        timer = Completable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS).subscribe(() -> {
            VpnFlags.watchDogEnabled = true;
            VpnFlags.somethingWentWrong = true;
            VPNService.startStopService(App.getContext(), VPNService.StopReason.WATCH_DOG);
        });
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }
}
