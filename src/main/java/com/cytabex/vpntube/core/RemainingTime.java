package com.cytabex.vpntube.core;

import android.content.Intent;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.MyAlarmBroadcastReceiver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * The time a session may last: the time limit of Config plus the time added. While started it
 * counts down each second; at zero it tells MyAlarmBroadcastReceiver that the time is spent, which
 * ends the session.
 */
public final class RemainingTime {
    private final BehaviorSubject<Long> remaining = BehaviorSubject.create();
    private Disposable ticker;
    private long startedAt;

    public long getMaxSeconds() {
        return TimeUnit.MINUTES.toSeconds(Config.getTimeLimitMinutes()) + Config.getAddedTimeSeconds();
    }

    public synchronized void start() {
        if (ticker != null) {
            return;
        }
        startedAt = System.currentTimeMillis();
        remaining.onNext(getMaxSeconds());
        ticker = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation()).subscribe(tick -> onTick());
    }

    private void onTick() {
        long left = getMaxSeconds() - getElapsedSeconds();
        remaining.onNext(Math.max(left, 0));
        if (left <= 0) {
            stop();
            App.getContext().sendBroadcast(MyAlarmBroadcastReceiver.createIntent(App.getContext())
                    .setAction(MyAlarmBroadcastReceiver.COMMAND_VPN_SESSION_TIME_EXHAUSTED));
        }
    }

    /** Seconds since start, 0 when not started. */
    public synchronized long getElapsedSeconds() {
        return ticker == null ? 0 : TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startedAt);
    }

    public synchronized void stop() {
        if (ticker != null) {
            ticker.dispose();
            ticker = null;
        }
        remaining.onNext(getMaxSeconds());
    }

    public Observable<Long> observeRemainingSeconds() {
        return remaining;
    }
}
