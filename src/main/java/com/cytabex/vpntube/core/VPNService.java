/*
 * Runs the app's VPN as an Android VpnService driven by START and STOP intents. A START intent
 * fetches a config file for UDP or TCP, and on success replaces the ManagementThread, which is
 * given this service. Package code then fills the shared route tables and DNS lists.
 * establishTunnel turns them into a tun interface and empties them again, and onConnected,
 * onNetworkUnreachable and onDisconnected move the shared VPN state and notifications. A STOP
 * intent carries a StopReason that decides, in onStartCommand and later in onDisconnected, whether
 * the service reconnects, switches to TCP or stops itself.
 */
package com.cytabex.vpntube.core;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.NotificationHelper;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.account.AccountManager;
import com.cytabex.vpntube.account.TrafficQuota;
import com.cytabex.vpntube.api.AccountServiceProvider;
import com.cytabex.vpntube.api.SessionHelper;
import com.cytabex.vpntube.api.model.ConnectionHistoryEntry;
import com.cytabex.vpntube.core.RouteTable.Entry;
import com.cytabex.vpntube.core.VpnStateManager.VpnState;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.session.UserSession;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.RemoteConfig;
import com.cytabex.vpntube.util.SchedulerTransformers;
import com.cytabex.vpntube.util.StringUtils;
import com.cytabex.vpntube.util.UiFeedback;

import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VPNService extends VpnService  {
    private final Logger logger = LoggerFactory.getLogger("VPNService");
    /**
     * IPv4 and IPv6 route tables shared with package code through getIpRoutes and getIpv6Routes.
     * They are read into the builder and then cleared at the end of every establishTunnel call.
     */
    private final RouteTable ipRoutes = new RouteTable();
    private final RouteTable ipv6Routes = new RouteTable();
    /**
     * DNS servers for the next tunnel, filled through getDnsServers and getDnsServersIpv6 and
     * cleared after each establishTunnel. The synchronized wrappers make each single add or clear
     * call atomic.
     */
    private final List<String> dnsServers = Collections.synchronizedList(new ArrayList<>(5));
    private final List<String> dnsServersIpv6 = Collections.synchronizedList(new ArrayList<>(5));
    private NetStateReceiver netStateReceiver;
    private ManagementThread managementThread;
    private NotificationHelper notificationHelper;
    private ConnectTask connectTask;
    private StopReason stopReason;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Protocol of the current attempt, read from Config on each connect and forced to true by the
     * CHANGE_PROTOCOL path in onDisconnected. A CHANGE_PROTOCOL stop is ignored while it is true.
     */
    private boolean usingTcp;
    PauseReason pauseReason;

    /**
     * Static so it can be read without a service instance. It is set to the VPN server address in
     * onConnected and reset to "" at the end of a non-protocol-change disconnect.
     */
    public static volatile String serverIp;
    private String virtualIp;
    /**
     * Volatile for the double-checked locking in getBuilder. establishTunnel nulls it, so every
     * tunnel attempt starts from a fresh Builder holding only what was set since the last one.
     */
    private volatile Builder vpnBuilder;


    /**
     * Success consumer of the config fetch in startVpn. It interrupts a still-running thread
     * before replacing it, under the same monitor stopVpn uses for shutdown, so a stop and a
     * restart cannot interleave on the field.
     */
    private void restartManagementThread() throws Exception {
        synchronized (this) {
            if (managementThread != null && managementThread.isAlive()) {
                logger.warn("Previous management socket is still being run. Interrupting it...");
                managementThread.interrupt();
            }
            managementThread = new ManagementThread(this);
        }
    }

    /**
     * Failure consumer of the config fetch. It resolves a user-facing message, falling back to the
     * generic config error string, then hands off to showConfigError, which toasts and sends a
     * CAN_NOT_GET_VPN_CONFIG stop.
     */
    private void  onStartError(Throwable error) throws Exception {

// Clear cached config
        ConfigFile.delete();
        String errorMessage = getString(R.string.connection_config_error_common);
        // Added to disposables so a late message lookup is dropped once onDestroy disposes them.
        disposables.add(AppUtils.getErrorMessage(error, errorMessage)
                .subscribe(message -> showConfigError(error, message)));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, VPNService.class);
    }

    /**
     * Called with true from onCreate and false from onDestroy, which ties the connectivity
     * broadcast registration to the service lifetime.
     */
    private void toggleNetStateReceiver(boolean enable) {
        if (enable) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

            registerReceiver(netStateReceiver, intentFilter);
            logger.debug("NetState receiver has been registered");
        } else {
            if (netStateReceiver != null) {
                unregisterReceiver(netStateReceiver);
                logger.debug("NetState receiver has been unregistered");
            }
        }

    }

    /**
     * On API 26+ it uses startForegroundService, so the service must call startForeground soon
     * after; stopVpn does that as its first visible step.
     */
    public static void startStopService(Context context, StopReason reason) {
        Intent intent = createStopIntent(reason);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void sendConnectionHistory(ConnectionHistoryEntry.Action action) {
        ConnectionHistoryEntry history = new ConnectionHistoryEntry(UserSession.getInstance().getUser().guid,
                Config.getAccountId(),
                virtualIp,
                VPNService.serverIp,
                Config.getCountryCode(),
                RemoteConfig.getDeviceId(this),
                action,
                stopReason !=null?stopReason.toString():null);

        // For DISCONNECT the reason is overwritten with the constant name, or the literal "null"
        // when no reason is set.
        if (action == ConnectionHistoryEntry.Action.DISCONNECT) {
            history.stopReason = stopReason !=null?stopReason.name():"null";
        }

        io.reactivex.Completable completable = AccountServiceProvider.getInstance()
                .sendHistory(history)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen( SchedulerTransformers.retryWithDelay(3, 1_000))
                .doOnSuccess(connectionHistoryEntry -> logHistorySuccess(action, connectionHistoryEntry))
                .doOnError(error -> logHistoryFailure(action, error))
                .flatMapCompletable(entry -> io.reactivex.Completable.complete());

        if (action == ConnectionHistoryEntry.Action.CONNECT) {
            // CONNECT posts are kept in disposables, so they are cancelled if the service is
            // destroyed first.
            disposables.add(completable.subscribe(() -> {
            }, error -> {
            }));
        }
        else if (action == ConnectionHistoryEntry.Action.DISCONNECT) {
            // SERVER_REQUEST disconnects post without touching the traffic quota, and their
            // subscription is not kept in disposables.
            if (stopReason != null && stopReason.equals(StopReason.SERVER_REQUEST)) {
                completable.subscribe(() -> {}, error -> {});
            } else {
                // Every other disconnect first disables the traffic quota and only then posts
                // history, wrapped in a further retry of up to 3 attempts.
                TrafficQuota.getInstance().setEnabled(false)
                        .andThen(SchedulerTransformers.retry(completable, 3))
                        .subscribe(() -> {
                        }, this::logHistoryError);
            }
        }
    }

    /**
     * Shared by the START intent and the delayed CHANGE_COUNTRY reconnect. It starts the connect
     * task, publishes CONNECTING, reads the TCP setting, promotes the service with notification
     * 177 and then fetches the config.
     */
    private void requestConfigAndConnect() {
        connectTask.start();
        updateState(VpnState.CONNECTING, null);
        usingTcp = Config.isTcpEnabled();
        String title = notificationHelper.getConnectingText();
        startForeground(177, notificationHelper.buildNotification("", title));
        startVpn();
    }

    /**
     * Fetches a config for the current protocol. Success replaces the management thread, and
     * failure goes to onStartError. The CHANGE_PROTOCOL path calls it directly after setting
     * usingTcp.
     */
    private void startVpn() {
        disposables.add(ConfigFile.fetch(usingTcp).subscribe(this::restartManagementThread, this::onStartError));
    }

    /**
     * Begins a stop; the final cleanup happens later in onDisconnected. The foreground
     * notification comes first to satisfy a startForegroundService call from startStopService. If
     * no management thread exists yet, no DISCONNECTING state is published and nothing is shut
     * down.
     */
    private void stopVpn(StopReason reason) {
        if (StopReason.FREE_TRAFFIC_EXCEEDED.equals(reason)) {
            UiFeedback.getInstance().playTrafficExceeded();
        }

        startForeground(177, notificationHelper.buildNotification("Stopping...", "VPN Tube service."));

        if (managementThread != null) {
            updateState(VpnState.DISCONNECTING, reason);
            synchronized (this) {
                managementThread.shutdown();
                if (netStateReceiver != null) {
                    netStateReceiver.stop();
                }
            }
        }
        TrafficMonitor.getInstance().stopAll();

        // With the watchdog flag set, the cached config is deleted and DISCONNECTED is published
        // at once, whatever the reason passed in.
        if (VpnFlags.watchDogEnabled) {
            ConfigFile.delete();
            updateState(VpnState.DISCONNECTED, StopReason.WATCH_DOG);
        }

        // This reason comes from showConfigError after a failed config fetch. The state is set to
        // DISCONNECTED here and the pending connect task is cancelled.
        if (reason == StopReason.CAN_NOT_GET_VPN_CONFIG) {
            updateState(VpnState.DISCONNECTED, reason);
            cancelConnectTask();
        }

    }

    /**
     * allowFamily exists from API 21. Allowing both families lets traffic of a family the tunnel
     * has no address, route or DNS for go over the normal network instead of being blocked.
     */
    private void allowAddressFamilies(VpnService.Builder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            builder.allowFamily(OsConstants.AF_INET);
            builder.allowFamily(OsConstants.AF_INET6);
        }
    }

    /**
     * Static so package code can publish states. The reason is used only to suppress every update
     * during a CHANGE_PROTOCOL stop, so observers never see DISCONNECTING or DISCONNECTED while
     * onDisconnected reconnects over TCP.
     */
    public static void updateState(VpnState state, StopReason stopReason) {
        if (StopReason.CHANGE_PROTOCOL == stopReason) {
            return;
        }
        VpnStateManager.getInstance().setState(state);
    }


    /**
     * The reason travels as its enum name, and getStopReason turns it back with valueOf.
     * App.getContext lets callers build the intent without a Context of their own.
     */
    public static Intent createStopIntent(StopReason reason) {
        Intent intent = VPNService.createIntent(App.getContext());
        intent.setAction("com.cytabex.vpntube.core.VpnService.STOP");
        intent.putExtra("STOP_REASON",reason.name());
        return intent;
    }

    private void cancelConnectTask() {
        if (connectTask != null) {
            connectTask.cancel();
        }
    }

    private void excludeIps(String excludeIps) {
        if (StringUtils.isNotEmpty(excludeIps)) {
            for (String addr : excludeIps.split(",")) {
                try {
                    // MIN_VALUE marks "no prefix given", so the family default of 32 or 128
                    // applies below.
                    int prefixLength = Integer.MIN_VALUE;
                    String ip = addr.trim();
                    if (ip.contains("/")) {
                        final String[] exclude = ip.split("/");
                        ip = exclude[0].trim();
                        prefixLength = Integer.parseInt(exclude[1].trim());
                    }
                    if (ip.contains(":")) {
                        if (RemoteConfig.isIpv6Enabled()) {
                            if (prefixLength == Integer.MIN_VALUE) {
                                prefixLength = 128;
                            }
                            Inet6Address inet6Address = null;
                            try {
                                inet6Address = (Inet6Address)Inet6Address.getAllByName(ip)[0];
                                ipv6Routes.add(inet6Address, prefixLength, false);
                            } catch (UnknownHostException e) {
                                logger.error("Couldn't parse IPV^: %s to exclude", ip, e);
                            }
                        }
                    } else {
                        if (prefixLength == Integer.MIN_VALUE) {
                            prefixLength = 32;
                        }
                        ipRoutes.add(new Subnet(ip, prefixLength),false);
                    }
                } catch (Exception e) {
                    logger.error("Couldn't exclude IP: %s from vpn", addr, e);
                }
            }
            logger.warning("The IPs: \"%s\" have been excluded from VPN.", excludeIps);
        }
    }
    /**
     * Returns null when the extra is absent. valueOf throws IllegalArgumentException for a name
     * that matches no constant.
     */
    public static StopReason getStopReason(Intent intent){
        String reason = intent.getStringExtra("STOP_REASON");

        return reason == null?null:StopReason.valueOf(reason);

    }
    /**
     * Final step of a failed config fetch: show a long toast, log it with the country code, then
     * stop the service through a STOP intent with CAN_NOT_GET_VPN_CONFIG.
     */
    private void showConfigError(Throwable error, String message) throws Exception {
        AppUtils.showToast(message, Toast.LENGTH_LONG);
        logger.error("%s; countryCode: %s", message, Config.getCountryCode(), error);
        startStopService(this, StopReason.CAN_NOT_GET_VPN_CONFIG);
    }

    private void logHistoryError(Throwable throwable) throws Exception {
        logger.error("Unable update session or connection history", throwable);
    }

    private void logHistorySuccess(ConnectionHistoryEntry.Action action, ConnectionHistoryEntry connectionHistoryEntry) throws Exception {
        logger.debug("Connection history has been successfully updated; ACTION: %s", action);
    }

    private void logHistoryFailure(ConnectionHistoryEntry.Action action, Throwable e) throws Exception {
        logger.error("Unable to send connection history; ACTION: %s", action, e);
    }

    /**
     * Package-level callback for an established connection. It resets the session helper, records
     * Crashlytics keys, cancels notification 178, clears pauseReason and the connect task, stores
     * both IPs, publishes CONNECTED and posts a CONNECT history entry.
     */
    void onConnected(String virtualIp, String vpnIp) {
        SessionHelper.reset();
        FirebaseCrashlytics.getInstance()
                .setCustomKey("VPN_STATUS", VpnStateManager.getInstance().getState().name());
        FirebaseCrashlytics.getInstance()
                .setCustomKey("CONNECTED_SERVER_IP",
                        String.format("%s %s",Config.getServerIp(),Config.getServerPort()));

        NotificationManager nmgr = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        if (null != nmgr)
            nmgr.cancel(178);

        if (ConfigFile.exists()) {
            logger.info("VPN config file was deleted");
        }

        pauseReason = null;
        cancelConnectTask();

        VPNService.serverIp = vpnIp;
        this.virtualIp = virtualIp;

        updateState(VpnState.CONNECTED, null);

        sendConnectionHistory(ConnectionHistoryEntry.Action.CONNECT);

        // The first branch starts remaining-time counting and toasts the country name. In the
        // foreground or on TV a long toast adds "(server ip) [config file name]" on a second line,
        // and otherwise a short toast shows only the title. The second branch plays only the
        // reconnect sound.
        if (VpnStateManager.getInstance().isState(VpnState.CONNECTING)) {
            AccountManager.getInstance().getRemainingTime().start();
            UiFeedback.getInstance().playConnected();
            String countryName = getString(AppUtils.getCountryName("country_" + Config.getCountryCode()));
            String notificationTitle = String.format(Locale.ENGLISH, "%s %s", getString(R.string.Connected_to), countryName);

            if (App.isForeground() || AppUtils.isTvDevice()) {
                notificationTitle += String.format(Locale.ENGLISH, "\n(%s) [%s]", vpnIp, ConfigFile.configFileName);
                AppUtils.showToast(notificationTitle, Toast.LENGTH_LONG);
            } else {
                AppUtils.showToast(notificationTitle, Toast.LENGTH_SHORT);
            }

        } else {
            UiFeedback.getInstance().playReconnected();
        }

        // The usage notification preference defaults to true. Hide followed by show refreshes the
        // notification for the new connection.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.vpn_usage_notification), true)) {
            notificationHelper.hide();
            notificationHelper.show();
        }

        // Hands the receiver the management thread's socket and this service, so it assumes
        // managementThread is set by the time a connection is reported.
        if (netStateReceiver != null) {
            netStateReceiver.bind(managementThread.getSocket(), this);
        }

        logger.debug("Connected to VPN -> VpnServerIp: [%s]; virtualIp: [%s]", vpnIp, virtualIp);

    }

    /**
     * Acts only on the transition into NETWORK_IS_UNREACHABLE, so the sound plays once per outage
     * rather than on every report.
     */
    void onNetworkUnreachable() {
        if (VpnStateManager.getInstance().getState() != VpnState.NETWORK_IS_UNREACHABLE) {
            UiFeedback.getInstance().playNetworkUnreachable();
            updateState(VpnState.NETWORK_IS_UNREACHABLE, null);
        }
    }

    /**
     * Package-level callback after the VPN process ends. Server IP and port are cleared in Config
     * first, so nothing below sees the old server.
     */
    void onDisconnected() {
        SessionHelper.reset();
        Config.setServerIp("");
        Config.setServerPort("");
        FirebaseCrashlytics.getInstance()
                .setCustomKey("CONNECTED_SERVER_IP", "");
        if (stopReason != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("VPN_STOP_REASON", stopReason.name());
        }

        // Protocol switch: retry the same session over TCP. The early return skips all teardown,
        // and stopReason and the IP fields keep their values.
        if (StopReason.CHANGE_PROTOCOL == stopReason) {
            usingTcp = true;
            logger.verbose("Switching to TCP protocol");
            startVpn();
            return;
        } else {
            logger.debug("VPN process done.");

            notificationHelper.hide();

            cancelConnectTask();

            updateState(VpnState.DISCONNECTED, stopReason);

            sendConnectionHistory(ConnectionHistoryEntry.Action.DISCONNECT);

            TrafficQuota.getInstance().reset();

            final RemainingTime remainingTime = AccountManager.getInstance().getRemainingTime();
            // Elapsed seconds are read before stop(), and the value feeds the USER_REQUEST check
            // below.
            long seconds = remainingTime.getElapsedSeconds();
            remainingTime.stop();

            // Country change keeps the service alive and reconnects after 1 s. Its timer is in
            // disposables, so onDestroy cancels a pending reconnect.
            if (StopReason.CHANGE_COUNTRY.equals(stopReason)) {
                // Reconnect after a one second delay
                disposables.add(io.reactivex.Completable.timer(1, TimeUnit.SECONDS)
                        .subscribe(this::requestConfigAndConnect));
            } else {
                if (StopReason.TIME_EXCEEDED.equals(stopReason)) {
                    NotificationHelper.showDialog(getString(R.string.premium_snackbar_remaining_time_title),
                            getString(R.string.premium_snackbar_remaining_time_message));
                } else if (StopReason.FREE_TRAFFIC_EXCEEDED.equals(stopReason)) {
                    NotificationHelper.showDialog(getString(R.string.premium_snackbar_free_traffic_title),
                            getString(R.string.premium_snackbar_free_traffic_message));
                } else if (StopReason.USER_REQUEST.equals(stopReason)) {
                    // toMinutes truncates: 299 s gives 4 and deletes the cached config, while 300
                    // s gives 5 and keeps it.
                    if (TimeUnit.SECONDS.toMinutes(seconds) < 5) {
                        ConfigFile.delete();
                    }
                }
                // Every remaining reason ends the service here, including REVOKE, FATAL and
                // SERVER_REQUEST, which onStartCommand does not stop itself.
                stopForeground(true);
                stopSelf();
            }
        }

        // Cleared only on the non-protocol-change path, so the next session starts with no reason
        // or IPs.
        stopReason = null;
        VPNService.serverIp = "";
        virtualIp = "";
    }

    /**
     * Builds and opens the tun interface from the shared builder, which may already hold an MTU
     * from setMtu. It returns the descriptor, or null when establish fails, throws or, as
     * VpnService documents, the app is not prepared.
     */
    ParcelFileDescriptor establishTunnel() {
        int apiVersion = Build.VERSION.SDK_INT;

        VpnService.Builder builder = getBuilder();

        builder.setSession("ip:" + Config.getServerIp());

        for (String dns : dnsServers) {
            try {
                builder.addDnsServer(dns);
            } catch (IllegalArgumentException ex) {
                logger.error("Couldn't add dns server: %s", dns, ex);
            }
        }

        if (RemoteConfig.isIpv6Enabled()) {
            for (String ipv6DnsServer : dnsServersIpv6) {
                try {
                    builder.addDnsServer(ipv6DnsServer);
                } catch (IllegalArgumentException ex) {
                    logger.error("Couldn't add ipv6 dns server: %s", ipv6DnsServer, ex);
                }
            }
        }

        ipRoutes.add(new Subnet("192.168.42.0", 23), false);
        ipRoutes.add(new Subnet("127.0.0.0", 8), false);

        // Exclude the configured IPs from the VPN
        excludeIps(Config.getExcludeIps());

        allowAddressFamilies(builder);

        boolean bypassVpn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.bypass_vpn), true);

        // Remote exclusions: below KitKat with bypass off, each subnet is removed with the true
        // flag, and from KitKat on with bypass on, it is added as excluded. The other two
        // combinations leave the table unchanged.
        for (Subnet subnet : RemoteConfig.getExcludedRoutes()) {
            if (apiVersion < Build.VERSION_CODES.KITKAT && !bypassVpn) {
                ipRoutes.remove(subnet, true);
            } else if (apiVersion >= Build.VERSION_CODES.KITKAT && bypassVpn) {
                ipRoutes.add(subnet, false);
            }
        }

        // IPv6 remote exclusions apply only when bypass is on, as the IPv4 ones do from KitKat on.
        if (bypassVpn) {
            for (Ipv6Subnet ipv6Subnet : RemoteConfig.getExcludedIpv6Routes()) {
                ipv6Routes.add(ipv6Subnet.getAddress(), ipv6Subnet.getPrefix(), false);
            }
        }

        Collection<Entry> routes = ipRoutes.getRoutes();

        // Samsung devices on Android 5.0+ ignore DNS servers outside the VPN range, so add routes to them
        if ("samsung".equals(Build.BRAND) && apiVersion >= Build.VERSION_CODES.LOLLIPOP && dnsServers.size() >= 1) {
            try {
                for (String dns : dnsServers) {
                    Entry dnsRoute = new Entry(new Subnet(dns, 32), true);
                    boolean covered = false;
                    Iterator<Entry> iterator = routes.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().contains(dnsRoute)) {
                            covered = true;
                            break;
                        }
                    }
                    if (!covered) {
                        logger.warn("Warning Samsung Android 5.0+ devices ignore DNS servers outside the VPN range. To enable DNS resolution a route to your DNS Server (%s) has been added.",
                                dnsServers.get(0));
                        routes.add(dnsRoute);
                    }
                }
            } catch (Exception ex) {
                logger.error("Error parsing DNS Server IP: %s", dnsServers.get(0), ex);
            }
        }

        Entry multicastRange = new Entry(new Subnet("224.0.0.0", 3), true);
        for (Entry route : routes) {
            try {
                if (multicastRange.contains(route)) {
                    logger.warning("Ignoring multicast route: %s", route.toString());
                    continue;
                }
                builder.addRoute(route.getAddress(), route.prefix);
            } catch (Exception ex) {
                logger.error("Route rejected by android", ex);
            }
        }

        // IPv6 routes reach the builder only when remote IPv6 is enabled, although the lists above
        // may have been filled regardless.
        if (RemoteConfig.isIpv6Enabled()) {
            for (Entry route : ipv6Routes.getRoutes()) {
                try {
                    builder.addRoute(route.getAddressV6(), route.prefix);
                } catch (IllegalArgumentException ex) {
                    logger.error("Route rejected by android: %s", route, ex);
                }
            }
        }

        // From Lollipop, unless custom DNS is disabled, a comma-separated custom DNS list is
        // applied with the configured DNS routing mode.
        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP && !Config.isCustomDnsDisabled()) {
            String customDns = Config.getCustomDns();
            if (StringUtils.isNotEmpty(customDns)) {
                AppUtils.addCustomDns(customDns.split(","), builder, Config.getDnsRouting());
            }
        }

        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Passing null (API 22+) makes the VPN follow the system default network as its
            // underlying network.
            builder.setUnderlyingNetworks(null);
        }

        ParcelFileDescriptor pfd = null;
        try {
            pfd = builder.establish();
        } catch (SecurityException e) {
            // Both failure paths set the tunnel error flag and leave pfd null for the caller.
            Config.setTunnelError(true);
            logger.error("Security error happened while opening tunnel", e);
        } catch (Exception e) {
            Config.setTunnelError(true);
            logger.error("Failed to open tun interface", e);
        }

        // Reset on success and failure alike, so callers must refill DNS and routes before every
        // establishTunnel call.
        vpnBuilder = null;
        ipRoutes.clear();
        ipv6Routes.clear();
        dnsServers.clear();
        dnsServersIpv6.clear();

        return pfd;
    }

    /**
     * On API 19, unless the release starts with 4.4.3 to 4.4.6, an MTU below 1280 is raised to
     * 1280. Release "4.4.2" with 1200 becomes 1280, "4.4.4" keeps 1200, and 1400 is never changed.
     * The builder rejecting the value is only logged.
     */
    void setMtu(int mtu) {
        Builder builder = getBuilder();
        String release = Build.VERSION.RELEASE;
        if (Build.VERSION.SDK_INT == 19 && !release.startsWith("4.4.3") && !release.startsWith("4.4.4") &&
                !release.startsWith("4.4.5") && !release.startsWith("4.4.6") && mtu < 1280) {
            logger.warning("Forcing MTU to 1280 instead of %d to workaround Android Bug #70916", mtu);
            mtu = 1280;
        }
        try {
            builder.setMtu(mtu);
        } catch (IllegalArgumentException ex) {
            logger.error("Couldn't add MTU to interface; mtu: " + mtu, ex);
        }
    }

    /**
     * Shared by setMtu and establishTunnel so both configure the same Builder. It locks on this,
     * the same monitor as restartManagementThread and stopVpn.
     */
    public Builder getBuilder() {
        // Lazily created with double-checked locking
        if (vpnBuilder == null) {
            synchronized (this) {
                if (vpnBuilder == null) {
                    vpnBuilder = new Builder();
                }
            }
        }

        return vpnBuilder;
    }

    /**
     * These four getters return the live shared collections, not copies, so package code writes
     * straight into what establishTunnel reads and then clears.
     */
    List<String> getDnsServers() {
        return dnsServers;
    }

    List<String> getDnsServersIpv6() {
        return dnsServersIpv6;
    }

    RouteTable getIpRoutes() {
        return ipRoutes;
    }

    RouteTable getIpv6Routes() {
        return ipv6Routes;
    }

    /**
     * Creates the disposables, the connect task (a VpnFlags), the connectivity receiver and the
     * notification helper, then registers the receiver for the service lifetime.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        disposables = new io.reactivex.disposables.CompositeDisposable();
        connectTask = new VpnFlags();
        netStateReceiver = new NetStateReceiver();
        notificationHelper = new NotificationHelper();

        toggleNetStateReceiver(true);

        logger.debug("Create");
    }

    /**
     * Disposes pending work such as CONNECT history posts and a queued country reconnect. It sets
     * DISCONNECTED directly, bypassing updateState and its CHANGE_PROTOCOL filter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();

        ConfigFile.exists();

        toggleNetStateReceiver(false);

        VpnStateManager.getInstance().setState(VpnState.DISCONNECTED);
        notificationHelper.hide();

        logger.debug("Destroy");
    }

    /**
     * Called when the system revokes VPN permission. It starts a REVOKE stop, and the service is
     * then stopped by onDisconnected.
     */
    @Override
    public void onRevoke() {
        super.onRevoke();
        stopVpn(StopReason.REVOKE);
    }

    /**
     * START connects; STOP records the reason, which onDisconnected reads later. Any other action
     * or a null intent does nothing. START_NOT_STICKY means the system does not recreate the
     * service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("StartCommand [startId=%d]: %s", startId, intent == null ? "null" : intent.getAction());
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.cytabex.vpntube.core.VpnService.START".equals(action)) {
                requestConfigAndConnect();
            } else if ("com.cytabex.vpntube.core.VpnService.STOP".equals(action)) {
                stopReason = VPNService.getStopReason(intent);
                logger.info("STOP VPN Intent:%s",intent);
                if (stopReason != null
                        && stopReason != StopReason.USER_REQUEST
                        && stopReason != StopReason.CHANGE_COUNTRY) {
                    logger.warning("Stop VPN with reason: %s", stopReason.name());
                }
                // A protocol switch is meaningless once TCP is in use, so the stop is skipped
                // entirely and the connection stays up.
                if (stopReason == StopReason.CHANGE_PROTOCOL && usingTcp) {
                    logger.verbose("Ignoring change protocol command since we already use TCP.");
                } else {
                    stopVpn(stopReason);

                    // These four reasons stop the service immediately after stopVpn. Every other
                    // reason waits for onDisconnected to decide.
                    if (StopReason.TIME_EXCEEDED == stopReason
                            || StopReason.FREE_TRAFFIC_EXCEEDED == stopReason
                            || StopReason.CAN_NOT_GET_VPN_CONFIG == stopReason
                            || StopReason.USER_REQUEST == stopReason) {
                        stopSelf();
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Cleared in onConnected and not set anywhere in this class.
     */
    enum PauseReason {
        NO_NETWORK,
        SCREEN_OFF
    }

    /**
     * Constants travel by name() in stop intents and connection history, so renaming one makes
     * valueOf fail in getStopReason.
     */
    public enum StopReason {
        USER_REQUEST,
        CHANGE_COUNTRY, // Reconnect to another country
        CHANGE_PROTOCOL, // UDP vs TCP
        FATAL,
        REVOKE, // VPN permission revoked
        WATCH_DOG,
        FREE_TRAFFIC_EXCEEDED,
        TIME_EXCEEDED,
        CAN_NOT_GET_VPN_CONFIG,
        SERVER_REQUEST
    }
}
