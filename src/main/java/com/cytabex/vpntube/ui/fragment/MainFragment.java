/*
 * Drives the main VPN screen: it binds the layout, reflects the VPN state, traffic and
 * remaining-time streams in its views, and turns button taps into connect, disconnect,
 * server-change and upgrade actions. A connect request first passes the version check and VPN
 * consent, then goes through onActivityResult into a 100 ms delayed handleActivityResult, which
 * hands the request to the activity's CoreManager or VpnController. Two CompositeDisposables split
 * the Rx subscriptions by lifecycle: pauseDisposables lives from onResume to onPause, and
 * disposables is cleared in onStop. A Throwable passed to newInstance swaps the main panel for an
 * error panel.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.MyFirebaseMessagingService;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.VpnController;
import com.cytabex.vpntube.account.AccountManager;
import com.cytabex.vpntube.account.TrafficQuota;
import com.cytabex.vpntube.ads.CoreManager;
import com.cytabex.vpntube.ads.CoreProvider;
import com.cytabex.vpntube.ads.FeatureFlags;
import com.cytabex.vpntube.api.AccountServiceProvider;
import com.cytabex.vpntube.core.RemainingTime;
import com.cytabex.vpntube.core.TrafficMonitor;
import com.cytabex.vpntube.core.TrafficStats;
import com.cytabex.vpntube.core.VPNService;
import com.cytabex.vpntube.core.VPNService.StopReason;
import com.cytabex.vpntube.core.VpnFlags;
import com.cytabex.vpntube.core.VpnStateManager;
import com.cytabex.vpntube.core.VpnStateManager.VpnState;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.common.BackHandler;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.DataUnit;
import com.cytabex.vpntube.util.StartupUtils;
import com.cytabex.vpntube.util.SchedulerTransformers;
import com.cytabex.vpntube.view.CircleProgressBar;
import com.cytabex.vpntube.view.CircleProgressWithText;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Fragment class for main fragment.
 */
public class MainFragment extends Fragment implements View.OnClickListener, BackHandler {

    private final Logger log = LoggerFactory.getLogger("MainFragment");

    /**
     * Request code for the system VPN consent screen; startVpn also passes it straight to
     * onActivityResult when consent is already granted.
     */
    private static final int REQUEST_ACTION_PREPARE = 125;
    /**
     * Also used as the target request code of the something-went-wrong dialog, so an OK result
     * from that dialog reconnects exactly as a granted VPN consent does.
     */
    private static final int REQUEST_ACTION_TOP_UP_TRAFFIC = 12;
    /**
     * Target request code of ChooseServerFragment; an OK result refreshes the flag and, if not
     * disconnected, tells the host the server changed.
     */
    private static final int REQUEST_ACTION_COUNTRY_CHANGE = 13;
    /**
     * Target request code of the network settings dialog; handleActivityResult has no case for it,
     * so its results only produce a warning log.
     */
    private static final int REQUEST_ACTION_NETWORK_SETTINGS_CHANGE = 15;

    /**
     * Extra that keeps instance of Throwable that could be thrown on app start-up.
     */
    private static final String ERROR_ON_START = "com.cytabex.vpntube.ui.fragment.ERROR_ON_START";

    /**
     * Cancelling the force-update dialog, for example with Back, closes the whole activity rather
     * than letting the user carry on.
     */
    private final DialogInterface.OnCancelListener cancelListener = this::finishActivity;

    /**
     * Shared by both the force-update and optional-update dialogs; onUpdateDialogClick tells the
     * buttons apart by their id.
     */
    private final DialogInterface.OnClickListener updateDialogListener = this::onUpdateDialogClick;

    /**
     * Both dialog buttons use this listener; only the positive one stops the service with
     * USER_REQUEST, and the negative one just lets the dialog close.
     */
    private final DialogInterface.OnClickListener disconnectDialogListener = (dialogInterface, i) -> {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            VPNService.startStopService(App.getInstance(), StopReason.USER_REQUEST);
        }
    };

    private CircleProgressBar connectingProgress;

    private CircleProgressWithText remainTimeProgress;

    private CircleProgressWithText trafficProgress;

    private TextView downloadText;

    private TextView uploadText;

    private ImageButton countryButton;

    private TextView countryText;

    private Button connectButton;

    private LinearLayout bottomAdContainer;

    private LinearLayout topAdContainer;

    private View mainContent;

    /**
     * Filled from the fragment arguments in onCreate; when non-null, onCreateView shows the error
     * panel instead of the main content.
     */
    private Throwable startupError;

    private Button addTimeButton;

    private Button addTrafficButton;

    private View errorContent;

    private TextView errorText;

    /**
     * Kept apart from the composites so onStop can dispose it directly; onStart replaces it with
     * each new connection check.
     */
    private Disposable configSubscription;

    /**
     * Cleared in onStop and disposed in onDestroy, so timers, fetches and one-shot work started
     * here end when the fragment stops.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared in onPause and refilled by onResume, so the state, traffic, time and upgrade streams
     * only update views while the fragment is resumed.
     */
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();

    /**
     * Receives the message that AppUtils.getErrorMessage produces for the startup error, delivered
     * on the main thread.
     */
    private void showErrorMessage(String s) throws Exception {
        errorText.setText(s);
    }

    /**
     * Driven by the host's observeUpgradeEnabled stream; it changes only the enabled state, so
     * buttons hidden by the feature flag in bindViews stay hidden.
     */
    private void setButtonsEnabled(Boolean enabled) throws Exception {
        addTimeButton.setEnabled(enabled);
        addTrafficButton.setEnabled(enabled);
    }

    /**
     * Runs when the ad-on-start delay timer fires; it does nothing when the activity does not
     * provide a CoreManager.
     */
    private void showAdIfReady() throws Exception {
        CoreManager vpnHost = getVpnHost();
        if (vpnHost != null) {
            vpnHost.showStartAd(getActivity());
        }
    }

    private void logAdError(Throwable throwable) throws Exception {
        log.error("Can't show Ad on MainFragment start", throwable);
    }

    private void logRemoteConfigError(Throwable throwable) throws Exception {
        log.error("Error update from FB conf", throwable);
    }

    /**
     * Only a false result opens the network settings dialog; true does nothing, and an open dialog
     * is closed later when the state becomes CONNECTED.
     */
    private void handleInternetState(Boolean hasConnection) throws Exception {
        if (!hasConnection) {
            showNetSettingsDialog();
        }

    }

    private void logConnectionStateError(Throwable throwable) throws Exception {
        log.error("Cannot get state of internet connection.", throwable);
    }

    /**
     * Maps each VPN state to the spinner or rings, the button label and the status line; it runs
     * on the main thread through observeOn in subscribeToUpdates.
     */
    private void onVpnStateChanged(VpnState vpnState) throws Exception {
        switch (vpnState) {
            case CONNECTING:
                log.info("### VPN STATE CONNECTING ###");
                showConnectingState();
                connectButton.setText(getString(R.string.btn_disconnecting));
                countryText.setText(getString(R.string.connect_status_connecting));
                break;

            case CONNECTED:
                log.info("### VPN STATE CONNECTED ###");
                // Reuses the disconnected layout to stop the spinner and bring back the traffic
                // and time rings; updateCountryFlag then replaces the status line with the country
                // name.
                showDisconnectedState();
                connectButton.setText(getString(R.string.btn_disconnect));

                updateCountryFlag();
                // A working connection makes the "no internet" prompt stale, so it is closed here.
                dismissNetSettingsDialog();
                break;

            case NETWORK_IS_UNREACHABLE:
                log.info("### NETWORK UNREACHABLE ###");
                connectButton.setText(getString(R.string.btn_disconnect));
                showUnreachableState();
                countryText.setText(getString(R.string.unreachable_status_connecting));
                break;

            case DISCONNECTED:
                log.info("### VPN STATE DISCONNECTED ###");

                showDisconnectedState();
                connectButton.setText(getString(R.string.btn_connect));
                // The same dash placeholders that onTrafficUpdate shows while disconnected.
                downloadText.setText("-------");
                uploadText.setText("-------");
                countryText.setText(getString(R.string.disconnect_status));

                // showSomethingWentWrongDialog resets this flag, so the dialog appears once for
                // each time the flag is set.
                if (VpnFlags.somethingWentWrong) {
                    showSomethingWentWrongDialog();
                }
                break;

            case DISCONNECTING:
                log.info("### VPN STATE DISCONNECTING ###");
                showConnectingState();
                countryText.setText(getString(R.string.disconnect_status_in_progress));
                connectButton.setText(getString(R.string.btn_disconnect));
                break;

            default:
        }
    }

    /**
     * Sets the traffic ring maximum from the quota total on every emission, so a quota change
     * after a top-up shows on the next tick; speeds and totals are shown only while not
     * disconnected.
     */
    private void onTrafficUpdate(TrafficStats trafficStats) throws Exception {
        int totalTraffic = (int) DataUnit.MiB
                .convert(TrafficQuota.getInstance().getTotalBytes(), DataUnit.BYTE);
        trafficProgress.setProgressMax(totalTraffic);
        long usedTraffic = TrafficQuota.getInstance().getUsedBytes();
        // A negative used-bytes value skips the whole update, leaving the texts and the ring as
        // they were.
        if (usedTraffic >= 0) {
            if (VpnStateManager.getInstance().isDisconnected()) {
                downloadText.setText("-------");
                uploadText.setText("-------");
            } else {
                downloadText.setText(String.format("%s - %s",
                        AppUtils.formatTraffic(trafficStats.getDownloadSpeed(), true),
                        AppUtils.formatTraffic(trafficStats.getDownloadTotal(), false)));
                uploadText.setText(String.format("%s - %s",
                        AppUtils.formatTraffic(trafficStats.getUploadSpeed(), true),
                        AppUtils.formatTraffic(trafficStats.getUploadTotal(), false)));
            }
            trafficProgress.setProgress((int) DataUnit.MiB.convert(usedTraffic, DataUnit.BYTE));
            trafficProgress.setText(AppUtils.formatTraffic(usedTraffic, false));
            new TrafficNotifier(getActivity(), usedTraffic);
        }

    }

    private void logTrafficError(Throwable throwable) throws Exception {
        log.error("Error on publishing traffic count.", throwable);
    }

    /**
     * Sets the ring text and progress from the emitted seconds, and reads the maximum from the
     * account again each time, so the ring scale follows any change to it.
     */
    private void onRemainTimeUpdate(RemainingTime accountRemainingTime, Long seconds)
            throws Exception {
        final String s1 = AppUtils.formatSeconds(seconds);
        remainTimeProgress.setText(s1);
        remainTimeProgress.setProgress(seconds);
        remainTimeProgress.setProgressMax(accountRemainingTime.getMaxSeconds());
    }

    private void logRemainTimeError(Throwable throwable) throws Exception {
        log.error("Error on publishing remain time.", throwable);
    }

    /**
     * Creates a fragment that shows the Throwable which occurred at app startup time.
     *
     * @param error {@link Throwable} that should be handled
     * @return instance of {@link MainFragment}
     */
    public static MainFragment newInstance(Throwable error) {
        MainFragment fragment = new MainFragment();

        // With no error the fragment has no arguments, so onCreate leaves startupError null and
        // the main content is shown.
        if (error != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ERROR_ON_START, error);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Fetches the servers on the schedulers from applySchedulers and opens the chooser with the
     * result; a failure only logs and shows a toast. Being in disposables, the request is dropped
     * if the fragment stops first.
     */
    private void loadServerList() {
        disposables.add(AccountServiceProvider
                .getInstance()
                .getServers()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe((list) -> showServerChooser(list), this::onServerListError));
    }

    private void startVpn() {
        // A forced update blocks connecting; an optional update dialog may be shown, but the
        // connection still goes ahead.
        if (checkAppVersion()) {
            return;
        }

        log.info("On Start VPN Click");
        // VpnService.prepare returns an Intent when the user still has to grant VPN consent and
        // null when it is already granted. The null path calls onActivityResult with RESULT_OK, so
        // both paths reach the same delayed handling.
        final Intent vpnIntent = VpnService.prepare(App.getInstance());
        if (vpnIntent != null) {
            startActivityForResult(vpnIntent, REQUEST_ACTION_PREPARE);
        } else {
            onActivityResult(REQUEST_ACTION_PREPARE, Activity.RESULT_OK, null);
        }
    }

    /**
     * Builds resource names from the stored country code; for a code "de" it looks up the drawable
     * "ic_flag_de" and the string "country_de".
     */
    private void updateCountryFlag() {
        final String currentServer = Config.getCountryCode();

        final String flagName = "ic_flag_" + currentServer;
        setFlagImage(AppUtils.getDrawableResId(flagName));
        countryText.setText(
                getString(
                        AppUtils.getCountryName("country_" + currentServer)));
    }

    private void showSomethingWentWrongDialog() {
        FragmentManager fm = getFragmentManager();
        Activity activity = getActivity();


        // The dialog needs an attached fragment manager and a live activity; otherwise nothing is
        // shown.
        if (fm != null && activity != null && !activity.isFinishing()) {
            SomethingWentWrongDialogFragment dialogFragment = SomethingWentWrongDialogFragment.newInstance();
            dialogFragment.setTargetFragment(this, REQUEST_ACTION_TOP_UP_TRAFFIC);
            dialogFragment.show(fm, "SOMETHING_WRONG_DIALOG");
        }

        // The flag is reset even when the dialog could not be shown, so that occurrence is not
        // reported again.
        VpnFlags.somethingWentWrong = false;
    }

    /**
     * Returns true only when the remote latest version code exceeds 104 and a forced update is
     * set. Example: latest 105, not forced, skipped 0 shows the optional dialog and returns false;
     * after "Not now" the skipped code is 104, so the optional dialog stops appearing.
     */
    private boolean checkAppVersion() {
        if (Config.getLatestVersionCode() > 104) {
            // Update App!
            if (Config.isForceUpdate()) {
                showUpdateDialog();
                return true;
            }

            if (Config.getSkippedVersionCode() < 104) {
                showVersionDialog();
            }

        }
        return false;
    }

    /**
     * Shows dialog with option to disconnect user from VPN.
     */
    private void showDisconnectDialog() {
        Activity activity = getActivity();
        // Dialogs must not be built on a detached or finishing activity, so the request is
        // silently dropped then.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(
                            activity);
            builder.setTitle(getString(R.string.dialog_disconnect_title) + ". "
                    + getString(R.string.dialog_disconnect_subtitle));
            builder.setMessage(R.string.dialog_disconnect_ask);
            builder.setNegativeButton(android.R.string.no, disconnectDialogListener);
            builder.setPositiveButton(android.R.string.yes, disconnectDialogListener);

            builder.show();
        }
    }

    /**
     * Looks up every view once per onCreateView; all later methods use these fields and expect
     * this to have run.
     */
    private void bindViews(View view) {
        countryButton = view.findViewById(R.id.btn_country);
        connectButton = view.findViewById(R.id.btn_main_connect_button);
        uploadText = view.findViewById(R.id.text_upload);
        downloadText = view.findViewById(R.id.text_download);
        countryText = view.findViewById(R.id.text_country);
        connectingProgress = view.findViewById(R.id.progress);
        remainTimeProgress = view.findViewById(R.id.text_main_timer);
        trafficProgress = view.findViewById(R.id.text_main_traffic);
        bottomAdContainer = view.findViewById(R.id.cont_main_button_layout);
        topAdContainer = view.findViewById(R.id.cont_main_top_anchor);
        mainContent = view.findViewById(R.id.cont_content);
        errorContent = view.findViewById(R.id.cont_error);
        errorText = view.findViewById(R.id.text_error);
        addTimeButton = view.findViewById(R.id.add_time_btn);
        addTrafficButton = view.findViewById(R.id.add_traffic_btn);

        // With the feature off, both add buttons are removed from the layout, though they still
        // get click listeners and enabled-state updates.
        if (!FeatureFlags.isAddButtonsEnabled()) {
            addTimeButton.setVisibility(View.GONE);
            addTrafficButton.setVisibility(View.GONE);
        }
    }

    /**
     * Offers only an update button; outside touches are ignored and cancelling finishes the
     * activity, so the user cannot reach the main screen without updating.
     */
    private void showUpdateDialog() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ic_warning);
            builder.setTitle(getString(R.string.app_old));

            builder.setMessage(getString(R.string.dialog_text_force_update) +
                    getString(R.string.app_name));

            builder.setPositiveButton(R.string.dialog_update_app, updateDialogListener);

            builder.setOnCancelListener(cancelListener);

            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Looks the dialog up by the same "NetSettingsDialog" tag that showNetSettingsDialog uses, and
     * dismisses it only if it is that dialog type.
     */
    private void dismissNetSettingsDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("NetSettingsDialog");
            if (fragment instanceof GoToNetSettingsDialogFragment) {
                GoToNetSettingsDialogFragment goToNetSettingsDialogFragment =
                        (GoToNetSettingsDialogFragment) fragment;
                goToNetSettingsDialogFragment.dismiss();
            }
        }
    }

    /**
     * The dialog's results come back to this fragment under REQUEST_ACTION_NETWORK_SETTINGS_CHANGE
     * through the target fragment link.
     */
    private void showNetSettingsDialog() {
        FragmentManager fm = getFragmentManager();
        Activity activity = getActivity();

        if (fm != null && activity != null && !activity.isFinishing()) {
            GoToNetSettingsDialogFragment netSettingsDialogFragment =
                    new GoToNetSettingsDialogFragment();
            netSettingsDialogFragment.setTargetFragment(this,
                    REQUEST_ACTION_NETWORK_SETTINGS_CHANGE);
            netSettingsDialogFragment.show(fm, "NetSettingsDialog");
        }
    }

    /**
     * Shows the spinning ring with the connecting drawable and hides both counters, which share
     * its space; used for CONNECTING and DISCONNECTING.
     */
    private void showConnectingState() {
        connectingProgress.startSpinning();
        connectingProgress.setVisibility(View.VISIBLE);
        connectingProgress.setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular_connecting));
        trafficProgress.setVisibility(View.INVISIBLE);
        remainTimeProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null when the fragment is detached or the activity is not a CoreProvider; callers
     * then skip ad, connect and upgrade work or fall back to VpnController.
     */
    private CoreManager getVpnHost() {
        Activity activity = getActivity();
        if (activity instanceof CoreProvider) {
            return ((CoreProvider) activity).getCoreManager();
        }
        return null;
    }

    /**
     * Optional update prompt: "update" opens the store, while "Not now" or cancelling stores 104
     * as the skipped version so checkAppVersion stops showing it.
     */
    private void showVersionDialog() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setIcon(R.drawable.ic_warning);
            alertDialog.setTitle(getString(R.string.app_old));
            alertDialog.setMessage(getString(R.string.dialog_text_update_new_version) +
                    getString(R.string.app_name));

            alertDialog.setPositiveButton(R.string.dialog_update_app, updateDialogListener);
            alertDialog.setNegativeButton(R.string.not_now, updateDialogListener);
            alertDialog.setOnCancelListener((dialog) -> {
                Config.setSkippedVersionCode(104);
                dialog.dismiss();
            });
            Dialog dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Stops and hides the spinner and shows both counter rings again; it is also used for
     * CONNECTED and when VPN consent is refused.
     */
    private void showDisconnectedState() {
        connectingProgress.stopSpinning();
        connectingProgress.setVisibility(View.INVISIBLE);
        trafficProgress.setVisibility(View.VISIBLE);
        remainTimeProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as the connecting state but with the unreachable drawable, so the user can tell
     * a lost network from a normal connect.
     */
    private void showUnreachableState() {
        connectingProgress.startSpinning();
        connectingProgress.setVisibility(View.VISIBLE);
        connectingProgress.setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular_unreachable));
        trafficProgress.setVisibility(View.INVISIBLE);
        remainTimeProgress.setVisibility(View.INVISIBLE);
    }

    private void finishActivity(DialogInterface dialogInterface) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called from every onResume; each subscription goes into pauseDisposables, so onPause drops
     * them and the next resume subscribes again without doubling.
     */
    private void subscribeToUpdates() {
        pauseDisposables.add(
                VpnStateManager
                        .getInstance()
                        .observeState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onVpnStateChanged));

        // Sets the traffic ring maximum before the first stats emission, so the ring has a scale
        // right after resume.
        int totalTraffic = (int) DataUnit.MiB
                .convert(TrafficQuota.getInstance().getTotalBytes(), DataUnit.BYTE);
        trafficProgress.setProgressMax(totalTraffic);
        pauseDisposables.add(
                TrafficMonitor
                        .getInstance()
                        .observeStats()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTrafficUpdate, this::logTrafficError));

        // These 30-second values are replaced straight away by the account maximum below, so the
        // ring shows full until the first remaining-seconds emission.
        final long totalSeconds = 30;
        remainTimeProgress.setProgressMax(totalSeconds);
        remainTimeProgress.setProgress(totalSeconds);

        final RemainingTime accountRemainingTime = AccountManager
                .getInstance()
                .getRemainingTime();

        long maxSeconds = accountRemainingTime.getMaxSeconds();
        remainTimeProgress.setProgressMax(maxSeconds);
        remainTimeProgress.setProgress(maxSeconds);

        pauseDisposables.add(
                accountRemainingTime
                        .observeRemainingSeconds()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(seconds -> onRemainTimeUpdate(accountRemainingTime, seconds),
                                this::logRemainTimeError));
    }

    private void setFlagImage(@DrawableRes int drawableId) {
        countryButton.setImageResource(drawableId);
    }

    /**
     * Implements logic on update dialog buttons press or cancel.
     *
     * @param dialogInterface Dialog for update
     * @param i               ID of button pressed
     */
    private void onUpdateDialogClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            Activity activity = getActivity();
            if (activity != null) {

                // Falls back to the application's package name if the activity returns none.
                String pname = activity.getPackageName();
                if (pname == null) {
                    pname = App.getInstance().getPackageName();
                }

                // The market: scheme needs an app that handles it; if none does,
                // ActivityNotFoundException triggers the web store URL instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +
                                    pname)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                    "http://play.google.com/store/apps/details?id=" +
                                            pname)));
                }
                // The activity finishes right after the store is launched, whichever URL was used.
                activity.finish();
            }
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            Config.setSkippedVersionCode(104);
            dialogInterface.dismiss();
        }
    }

    /**
     * Runs on the main thread 100 ms after onActivityResult. Results other than OK and CANCELED
     * are ignored, and the service intent is only used when consent is refused.
     */
    private void handleActivityResult(int resultCode, int requestCode) throws Exception {
        final Intent vpnIntent = VPNService.createIntent(App.getInstance());
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ACTION_COUNTRY_CHANGE:
                    updateCountryFlag();
                    // A new server only needs to be passed on while a VPN session exists; when
                    // disconnected, the new choice is used on the next connect.
                    if (!VpnStateManager.getInstance().isDisconnected()) {
                        CoreManager host = getVpnHost();
                        if (host != null) {
                            host.onServerChanged(getActivity());
                        }
                    }
                    break;
                case REQUEST_ACTION_PREPARE:
                case REQUEST_ACTION_TOP_UP_TRAFFIC:
                    // Connecting goes through the activity's CoreManager when there is one,
                    // otherwise straight through VpnController.
                    CoreManager host = getVpnHost();

                    if (host != null) {
                        host.connect(getActivity());
                    } else {
                        VpnController.getInstance().connect();
                    }
                    break;

                default:
                    log.warn(
                            "The request code was not found: " + requestCode);
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {

            // The user refused VPN consent, so the service is stopped and the spinner hidden.
            if (requestCode == REQUEST_ACTION_PREPARE) {
                App.getInstance().stopService(vpnIntent);
                showDisconnectedState();
            } else {
                log.warn("The request code was not found: " + requestCode);
            }
        }

    }

    /**
     * The chooser is built and linked before the fragment manager check, but shown only when a
     * manager exists; its pick returns under REQUEST_ACTION_COUNTRY_CHANGE.
     */
    private void showServerChooser(ArrayList list) throws Exception {
        FragmentManager fm = getFragmentManager();
        ChooseServerFragment dialogFragment =
                ChooseServerFragment.newInstance(list);
        dialogFragment.setTargetFragment(this, REQUEST_ACTION_COUNTRY_CHANGE);

        if (fm != null) {
            dialogFragment.show(fm, "CHOOSE_SERVER_DIALOG");
        }
    }

    private void onServerListError(Throwable throwable) throws Exception {
        log.error("Cannot fetch available servers.", throwable);
        AppUtils.showToast("Can't load list of servers. Please try again later.",
                Toast.LENGTH_SHORT);
    }

    private void onCacheRefreshed() throws Exception {
        log.debug("Cache was refreshed");
    }

    private void onCacheRefreshError(Throwable throwable) throws Exception {
        log.error("Couldn't refresh cache", throwable);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Defers handling by 100 ms on the main thread. Because the timer is in disposables, a
        // result still pending when onStop clears them is dropped.
        disposables.add(
                Completable
                        .timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> handleActivityResult(resultCode, requestCode)));
    }

    @Override
    public void onBackPressed() {
        App.getInstance().getRouter().c();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the connect, country and two add buttons, which all share this
        // listener.
        switch (v.getId()) {
            case R.id.btn_country:
                loadServerList();
                break;
            case R.id.btn_main_connect_button:
                // Disconnected starts a connection; connected, connecting or unreachable
                // disconnects; DISCONNECTING matches neither branch, so a tap then does nothing.
                if (VpnStateManager.getInstance().isDisconnected()) {

                    startVpn();
                } else if (VpnStateManager.getInstance().isConnected() ||
                        VpnStateManager.getInstance().isConnecting() ||
                        VpnStateManager.getInstance().getState()
                                == VpnState.NETWORK_IS_UNREACHABLE) {

                    // With ad-on-disconnect set, the disconnect goes only through the host, so
                    // nothing happens when getVpnHost returns null.
                    if (Config.isAdOnDisconnect()) {
                        CoreManager vpnHost = getVpnHost();
                        if (vpnHost != null) {
                            vpnHost.disconnect(getActivity());
                        }
                    } else {
                        VpnController.getInstance().disconnect(StopReason.USER_REQUEST);
                    }
                }
                break;
            case R.id.add_traffic_btn:
            case R.id.add_time_btn:

                // Time or traffic can only be added while disconnected; otherwise a toast explains
                // and the tap ends here.
                if (!VpnStateManager.getInstance().isDisconnected()) {
                    AppUtils.showToast(getString(R.string.runtime_add_runtime_error),
                            Toast.LENGTH_SHORT);
                    return;
                }

                // 1 - add time, 2 - add traffic
                final int upgradeType = v.getId() == R.id.add_time_btn
                        ? 1
                        : 2;
                final Locale locale = AppUtils.getLocale();

                if (upgradeType == 1) {
                    // The limit comes in minutes and is compared in seconds; for a 60-minute
                    // limit, limitSeconds is 3600, so an added total of 3600 seconds or more shows
                    // the limit toast.
                    final int limitMinutes = Config.getTimeLimitMinutes();
                    final long limitSeconds = TimeUnit.MINUTES
                            .toSeconds(limitMinutes);
                    if (Config.getAddedTimeSeconds() >= limitSeconds) {
                        AppUtils.showToast(String.format(locale,
                                "%s: %s",
                                getString(R.string.time_limit_exceeded),
                                AppUtils.formatMinutes((long) limitMinutes)),
                                Toast.LENGTH_LONG);
                        return;
                    }
                } else {
                    // Same check for traffic: the MiB limit is converted to bytes and compared
                    // with the bytes already added.
                    final int limitMiB = Config.getTrafficLimitMiB();
                    final long limitBytes = DataUnit.BYTE
                            .convert((long) limitMiB, DataUnit.MiB);
                    if (Config.getAddedTrafficBytes() >= limitBytes) {
                        AppUtils.showToast(String.format(locale,
                                "%s: %s",
                                getString(R.string.traffic_limit_exceeded),
                                AppUtils.formatMegabytes((long) limitMiB)),
                                Toast.LENGTH_LONG);
                        return;
                    }
                }

                // The upgrade type is stored in Config only when a host exists, so that
                // startUpgrade can read which upgrade was chosen.
                CoreManager vpnHost = getVpnHost();
                if (vpnHost != null) {
                    Config.setUpgradeType(upgradeType);
                    vpnHost.startUpgrade(getActivity());
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.verbose("onConfigurationChanged: %s", newConfig.toString());
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            log.verbose("Orientation Landscape");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            log.verbose("Orientation Portrait");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the startup error once; a value that is not a Throwable is ignored and the main
        // content is shown.
        Bundle arguments = getArguments();

        if (arguments != null) {
            Serializable serializable = arguments.getSerializable(ERROR_ON_START);
            if (serializable instanceof Throwable) {
                startupError = (Throwable) serializable;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        log.info("OnCreateView");
        View view = inflater
                .inflate(R.layout.vpn_main_fragment, container, false);

        bindViews(view);

        connectButton.setOnClickListener(this);
        countryButton.setOnClickListener(this);
        addTimeButton.setOnClickListener(this);
        addTrafficButton.setOnClickListener(this);

        // Refreshes the account cache on the io scheduler; the result is only logged, and the
        // subscription ends if the fragment stops before it completes.
        disposables.add(
                AccountManager
                        .getInstance()
                        .refreshCache(false)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onCacheRefreshed, this::onCacheRefreshError));

        Activity activity = getActivity();
        if (activity != null) {
            // Volume keys control the music stream while this activity is in front.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        // The error text arrives asynchronously on the main thread, while the error panel is shown
        // and the main content removed right away.
        if (startupError != null) {
            disposables.add(
                    AppUtils.getErrorMessage(startupError,
                            "Oops!, something went wrong. Please, try again later.")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showErrorMessage));

            errorContent.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
        } else {
            mainContent.setVisibility(View.VISIBLE);
            errorContent.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        log.info("onDestroy");
        // dispose, unlike the clear calls in onPause and onStop, also makes both composites
        // dispose anything added to them later.
        pauseDisposables.dispose();
        disposables.dispose();
        // Ad views are removed from the containers that onResume gave to the host.
        topAdContainer.removeAllViews();
        bottomAdContainer.removeAllViews();

        // Stops the spinner so its animation does not outlive the fragment.
        showDisconnectedState();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        log.debug("onPause");
        // clear drops the current subscriptions but keeps the composite usable, so onResume can
        // add new ones.
        pauseDisposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        log.debug("onResume");

        // Subscribes before the banners and upgrade stream are attached, so the views show the
        // current state on resume.
        subscribeToUpdates();

        CoreManager host = getVpnHost();

        if (host != null) {
            host.attachBanners(topAdContainer, bottomAdContainer);

            // The upgrade-enabled stream only toggles the add buttons, so it is subscribed only
            // when both exist.
            if (addTimeButton != null && addTrafficButton != null) {
                pauseDisposables.add(
                        host
                                .observeUpgradeEnabled()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::setButtonsEnabled));
            }
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // An activity started with the disconnect action shows the disconnect prompt instead of
        // the start ad.
        final String action = activity.getIntent().getAction();
        if ("com.cytabex.vpntube.ui.fragment.MainFragment.disconnectVPNDialogAction".equals(action)) {
            showDisconnectDialog();
        } else {
            if (Config.isAdOnStart()) {
                disposables.add(
                        Completable
                                .timer(Config.getAdOnStartDelay(),
                                        TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::showAdIfReady,
                                        this::logAdError));
            }
        }

        // The action is cleared so a later resume of the same activity does not show the
        // disconnect prompt or its alternative again.
        activity.getIntent().setAction(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        log.debug("onStart");
        // A forced update stops onStart here, before the startup helper, remote config fetch and
        // connection check run.
        if (checkAppVersion()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (Config.isStartupHelperEnabled()) {
            StartupHelper.start(activity, false);
        }

        // Update remote config
        disposables.add(
                MyFirebaseMessagingService
                        .fetchRemoteConfig(activity)
                        .subscribe(() -> {
                                },
                                this::logRemoteConfigError));

        updateCountryFlag();

        // The internet check is skipped during a connect or disconnect, when the connection is
        // expected to be in flux.
        if (!VpnStateManager.getInstance().isConnecting() &&
                !VpnStateManager.getInstance().isDisconnecting()) {

            configSubscription =
                    StartupUtils
                            .checkConnection()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::handleInternetState,
                                    this::logConnectionStateError);
        }

    }

    @Override
    public void onStop() {
        log.debug("onStop");
        // Cancels the work started since onStart, including any delayed activity result and the
        // ad-on-start timer.
        disposables.clear();
        if (configSubscription != null) {
            configSubscription.dispose();
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Stops the VPN service only when the state is exactly DISCONNECTED, so a running or
            // changing session outlives the screen.
            if (VpnStateManager.getInstance().getState()
                    == VpnState.DISCONNECTED) {
                activity.stopService(
                        VPNService.createIntent(activity));
            }
        }

        super.onStop();
    }
}
