package com.cytabex.vpntube.account;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.core.RemainingTime;
import com.cytabex.vpntube.data.session.AuthSession;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The account of this device: it is initialized by the start's status stream, keeps the session's
 * remaining time and refreshes the cached quota.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private final RemainingTime remainingTime = new RemainingTime();
    private volatile boolean initialized;
    private Observable<String> statusUpdates;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Initialized and signed in. */
    public boolean isActive() {
        return initialized && AuthSession.getInstance().isSignedIn();
    }

    /**
     * Emits what the start is doing; on completion the account is initialized. The start's
     * subscribers share one run until release.
     */
    public synchronized Observable<String> getStatusUpdates() {
        if (statusUpdates == null) {
            statusUpdates = Observable.just(App.getInstance().getString(R.string.status_loading_app))
                    .concatWith(refreshCache(false).toObservable())
                    .doOnComplete(() -> initialized = true)
                    .cache();
        }
        return statusUpdates;
    }

    /** Lets go of the start's run, so that a later start runs again. */
    public synchronized void release() {
        statusUpdates = null;
    }

    public RemainingTime getRemainingTime() {
        return remainingTime;
    }

    public Completable refreshCache(boolean force) {
        return TrafficQuota.getInstance().sync(force);
    }
}
