/*
 * Handles two broadcast actions for the VPN session: one refreshes connection-session data, the
 * other runs a short countdown and then disconnects. For the update action, a connected VPN sends
 * the current session through SessionSender; otherwise the traffic quota is synced and only
 * failures are logged. For the exhausted action, an RxJava timer calls onTick for each counted
 * tick and onTimerDone on completion. onTimerDone may notify SessionManager and then asks
 * VpnController to disconnect with TIME_EXCEEDED.
 */
package com.cytabex.vpntube;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.cytabex.vpntube.account.TrafficQuota;
import com.cytabex.vpntube.core.VPNService;
import com.cytabex.vpntube.core.VpnStateManager;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.util.SessionManager;
import com.cytabex.vpntube.util.SessionSender;
import com.cytabex.vpntube.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyAlarmBroadcastReceiver extends BroadcastReceiver {
    public static final String COMMAND_VPN_SESSION_TIME_EXHAUSTED =
        "com.cytabex.vpntube.MyAlarmBroadcastReceiver.COMMAND_VPN_SESSION_TIME_EXHAUSTED";
    public static final String COMMAND_UPDATE_CONNECTION_SESSION =
        "com.cytabex.vpntube.MyAlarmBroadcastReceiver.COMMAND_UPDATE_CONNECTION_SESSION";
    /**
     * Holds the subscription of the most recent countdown; each exhausted-session broadcast
     * replaces it with a new one.
     */
    private Disposable timerDisposable;

    private Logger logger = LoggerFactory.getLogger("MyAlarmBroadcastReceiver");

    public MyAlarmBroadcastReceiver() {
        logger.info("An instance has been created.");
    }

    /**
     * The tick is the zero-based index emitted by the interval, and SessionManager is only told
     * about it when notifications are enabled.
     */
    private void onTick(boolean sendNotification, Long tick) throws Exception {
        logger.info("Tick: %d", tick);

        if (sendNotification) {
            SessionManager.getInstance().notifyTick();
        }
    }

    private void onTimerError(Throwable t) throws Exception {
        logger.error("Error on finish timer ticker.", t);
    }

    /**
     * Runs once when the interval completes, so the finish notification, if enabled, goes out
     * before the VPN is stopped.
     */
    private void onTimerDone(boolean sendNotification) throws Exception {
        logger.info("Done");

        if (sendNotification) {
            SessionManager.getInstance().notifyFinished();
        }

        VpnController.getInstance().disconnect(VPNService.StopReason.TIME_EXCEEDED);
    }

    private void onSessionError(Throwable error) throws Exception {
        logger.error("Couldn't send the connection session.", error);
    }

    /**
     * The intent carries no action, so the caller must set one of the two commands; otherwise
     * onReceive returns without doing anything.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyAlarmBroadcastReceiver.class);
    }

    @SuppressLint("CheckResult")
    @Override public void onReceive(Context context, Intent intent) {
        logger.debug("Received intent:" + (intent == null ? "null" : intent.getAction()));

        if (intent != null) {
            String action = intent.getAction();

            // A null or empty action is ignored, as is any action not matched by the switch.
            if (!StringUtils.isNotEmpty(action)) return;

            switch (action) {
                case COMMAND_UPDATE_CONNECTION_SESSION:
                    if (VpnStateManager.getInstance().isConnected()) {
                        SessionSender.send(SessionSender.getSession());
                    } else {
                        // A disconnected VPN only syncs the quota; success needs no handling, and
                        // errors go to onSessionError for logging.
                        TrafficQuota.getInstance()
                                .sync(false)
                                .subscribe(
                                        () -> {},
                                        this::onSessionError);
                    }
                    break;
                case COMMAND_VPN_SESSION_TIME_EXHAUSTED:
                    // Both subscription and delivery use the computation scheduler. The interval
                    // emits 0, 1, 2, 3 a second apart, take(4) completes after the fourth, and the
                    // filter drops 3, so onTick sees 0, 1, 2 and onTimerDone runs about four
                    // seconds in.
                    Scheduler scheduler  = Schedulers.computation();

                    // The notification preference counts as enabled when it has never been set.
                    final boolean sendNotification = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                            .getBoolean(App
                                    .getInstance()
                                    .getString(R.string.pref_set_notifications_name), true);

                    // Ticks three times a second apart, then the session is stopped on completion.
                    timerDisposable = Observable
                            .interval(1, TimeUnit.SECONDS)
                            .take(4)
                            .subscribeOn(scheduler)
                            .observeOn(scheduler)
                            .filter(tick -> (tick + 1) < 4)
                            .subscribe(
                                    tick -> onTick(sendNotification, tick),
                                    this::onTimerError,
                                    () -> onTimerDone(sendNotification)
                            );
                    break;
            }
        }
    }
}
