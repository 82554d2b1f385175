/*
 * Runs the startup sequence behind a splash view with the action bar hidden, shows progress text,
 * and ends by handing a MainScreen to the router. On start it either begins initialization at
 * once, or first applies a configuration built from the launching intent and carries on whether
 * that succeeds or fails. Initialization chains core, identity, service and app setup with the
 * account status stream when the account is not yet initialized. It also runs ad setup when the
 * host activity supplies a CoreManager. Failures go through logAndRetry, which checks connectivity
 * a limited number of times and may hand the original error to MainScreen. Every subscription is
 * added to the base class's disposables.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.MyFirebaseMessagingService;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.account.AccountManager;
import com.cytabex.vpntube.ads.CoreManager;
import com.cytabex.vpntube.ads.CoreProvider;
import com.cytabex.vpntube.core.ads.AdsInitializer;
import com.cytabex.vpntube.identity.IdentityManager;
import com.cytabex.vpntube.screens.MainScreen;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.StartupUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseFragment {

    /**
     * Bound in onCreateView and cleared in onDestroy.
     */
    private TextView statusText;

    /**
     * Retry budget shared by every failure path. logAndRetry pre-decrements it, so 3 allows two
     * connection checks: 3→2 and 2→1 retry, while 1→0 stops.
     */
    private int retryCount = 3;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    private void proceedToMain() {
        finishInit(null);
    }

    /**
     * Shows the action bar again before the router receives a MainScreen built with the error, or
     * with null on success.
     */
    private void finishInit(Throwable error) {
        setActionBarHidden(false);
        App.getInstance().getRouter().f(new MainScreen(error));
    }

    private void logAndRetry(String message, Throwable err) {
        logger.error(message, err);
        statusText.setText(R.string.status_checking_internet_connection);

        //if we didn't exceed the retry count
        if (--retryCount > 0) {
            // Checks run only while the count stays above zero. Once it reaches zero the error is
            // only logged, the status text stays as set, and nothing further is handed to the
            // router.
            disposables.add(StartupUtils.checkConnection()
                    .subscribe(isConnected -> retryInitIfConnected(err, isConnected),
                            throwable -> onConnectionStateError(throwable)));
        }
    }

    private void setActionBarHidden(boolean hidden) {
        FragmentActivity activityFragment = getActivity();

        // Returns quietly when detached (a null activity fails instanceof) or when the host is not
        // an AppCompatActivity.
        if (!(activityFragment instanceof AppCompatActivity)) {
            return;
        }
        final AppCompatActivity activity = (AppCompatActivity) activityFragment;
        final ActionBar bar = activity.getSupportActionBar();
        if (bar == null) {
            return;
        }
        // Only toggles when the current state differs from the requested one.
        if (hidden) {
            if (bar.isShowing()) {
                bar.hide();
            }
        } else {
            if (!bar.isShowing()) {
                bar.show();
            }
        }
    }

    private void startInitialization() {
        final AccountManager accountManager =
                AccountManager.getInstance();
        // Stays null unless the host implements CoreProvider; null selects the branches below that
        // skip ad setup.
        CoreManager coreManager = null;
        if (getActivity() instanceof CoreProvider) {
            coreManager = ((CoreProvider) getActivity()).getCoreManager();
        }

        if (!accountManager.isInitialized()) {
            Completable initSdk = StartupUtils.initCore(coreManager);
            statusText.setText(getString(R.string.status_initializing_app));
            // Each step starts only after the previous one completes. The status strings come from
            // the account status stream, and its completion ends the chain. An error at any step
            // skips the rest and goes to the error callback.
            Observable<String> stream = initSdk
                    .andThen(IdentityManager.getInstance().init())
                    .andThen(StartupUtils.initServices())
                    .andThen(AppUtils.prepareApp())
                    .andThen(accountManager.getStatusUpdates());
            if (coreManager != null) {
                final CoreManager finalCoreManager = coreManager;
                disposables.add(stream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> showStatus(status),
                                error -> onCoreInitError(error),
                                () -> initAdsThenProceed(finalCoreManager))
                        );
            } else {
                // Without a CoreManager, each status and the completion that leads to
                // proceedToMain arrive two seconds late.
                disposables.add(stream
                        .delay(2L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> showLoadingStatus(status),
                                error -> onCoreInitFailed(error),
                                () -> proceedToMain())
                );
            }
        } else {
            // The account is already initialized here, so only ad setup runs when a CoreManager
            // exists; otherwise a fixed two-second pause keeps the splash visible.
            statusText.setText(R.string.status_loading_app);
            if (coreManager != null) {
                disposables.add(AdsInitializer.initialize(coreManager)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> proceedToMain(), error -> handleAdInitError(error)));
            } else {
                // Timer errors are only logged, and no retry is attempted.
                disposables.add(Completable.timer(2L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> proceedToMain(), error -> onMainScreenError(error)));
            }
        }
    }

    private void showStatus(String status) throws Exception {
        statusText.setText(status);
    }

    private void onCoreInitError(Throwable error) throws Exception {
        logAndRetry("Couldn't initialize CoreManager with AdManager.", error);
    }

    /**
     * Runs after the whole init chain completes; a failure here uses up a retry through
     * logAndRetry.
     */
    private void initAdsThenProceed(CoreManager finalCoreManager) throws Exception {
        disposables.add(AdsInitializer.initialize(finalCoreManager)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> proceedToMain(), error -> handleAdInitErrorInStart(error)));
    }

    private void handleAdInitErrorInStart(Throwable error) throws Exception {
        logAndRetry("Error occurred when initializing Ads.", error);
    }

    private void showLoadingStatus(String status) throws Exception {
        statusText.setText(status);
    }

    private void onCoreInitFailed(Throwable error) throws Exception {
        logAndRetry("Couldn't initialize CoreManager.", error);
    }

    private void onMainScreenError(Throwable error) throws Exception {
        logger.error("Cannot start main screen.", error);
    }

    /**
     * Retries only when connected and the host provides a non-null CoreManager; otherwise it goes
     * on to MainScreen with the original error. On success it still passes the original error on
     * to MainScreen.
     */
    private void retryInitIfConnected(Throwable err, Boolean it) throws Exception {
        if (!it) {
            onFinishWithError(err);
            return;
        }
        if (getActivity() instanceof CoreProvider) {
            final CoreManager coreMan = ((CoreProvider) this.getActivity()).getCoreManager();
            if (coreMan != null) {
                // A failure here goes back into logAndRetry and uses up another retry.
                disposables.add(AdsInitializer.initialize(coreMan)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> onFinishWithError(err),
                                retryError -> handleAdInitErrorOnRetry(retryError)));
                return;
            }
        }
        onFinishWithError(err);
    }

    private void handleAdInitErrorOnRetry(Throwable error) throws Exception {
        logAndRetry("Error occurred when initializing Ads.", error);
    }

    private void onFinishWithError(Throwable error) throws Exception {
        finishInit(error);
    }

    private void onConnectionStateError(Throwable throwable)
            throws Exception {
        logger.error("Cannot get state of internet connection.", throwable);
    }

    private void handleAdInitError(Throwable error) throws Exception {
        logAndRetry("Error occurred when initializing Ads.", error);
    }

    @Override
    public String getScreenName() {
        return "SplashFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hidden once the activity exists; finishInit is the only place in this class that shows
        // it again.
        setActionBarHidden(true);
    }

    @Override
    public void onBackPressed() {
        App.getInstance().getRouter().d();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_layout, container, false);
        // onStart writes to this view, which is safe because the lifecycle runs onCreateView
        // before onStart.
        statusText = view.findViewById(R.id.splash_status_text);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance()
                .release();
        statusText = null;
    }

    /**
     * The result value is ignored; initialization starts either way.
     */
    private void onFcmConfigLoaded(Boolean it) throws Exception {
        startInitialization();
    }

    private void onFcmConfigError(Throwable throwable) throws Exception {
        logger
                .error("Error when updating CONF from FCM", throwable);
        startInitialization();
    }

    @Override
    public void onStart() {
        Activity activity = getActivity();
        // No config update is tried when the account is already initialized or the fragment is
        // detached. Initialization runs on every onStart, so coming back to this fragment starts
        // it again.
        if (AccountManager.getInstance()
                .isInitialized() || activity == null) {
            startInitialization();
        } else { // We use CONF from FCM to proceed
            // Builds the config payload from the intent that launched the host activity.
            final String pushPayload = MyFirebaseMessagingService
                    .combineConfigJson(null, activity.getIntent());
            // Handled on the main thread. Both outcomes lead to startInitialization, so a failed
            // config update never blocks startup.
            disposables.add(MyFirebaseMessagingService
                    .updateConfigs(pushPayload)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> onFcmConfigLoaded(it), throwable -> onFcmConfigError(throwable))
            );
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
