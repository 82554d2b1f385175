/*
 * Receives VPN server lists as JSON from Firebase, through push messages or Remote Config, and
 * merges them into the local config store. Push data and launch-intent extras go through
 * combineConfigJson, which joins the CONF payload with numbered continuation parts into one JSON
 * array. updateConfigs then runs on the io scheduler, inserting configs not yet stored and marking
 * stale stored ones for removal. fetchRemoteConfig reads CONF from Remote Config and passes it to
 * updateConfigs. When something was saved and the account is active, it shows a toast and restarts
 * the app after a four-second delay.
 */
package com.cytabex.vpntube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytabex.vpntube.account.AccountManager;
import com.cytabex.vpntube.db.config.ConfigDao;
import com.cytabex.vpntube.db.config.IpFamily;
import com.cytabex.vpntube.db.config.VpnConfig;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.JsonUtils;
import com.cytabex.vpntube.util.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final Logger logger = LoggerFactory.getLogger("MyFirebaseMessagingService");
    /**
     * Gson type for ArrayList<VpnConfig>, shared by every parse in this class.
     */
    private static final Type listType = new TypeToken<ArrayList<VpnConfig>>() { }.getType();

    /**
     * Emits true only when at least one new config was saved. Empty input, unparsable JSON or an
     * empty list all emit false without touching the store.
     */
    public static Single<Boolean> updateConfigs(String data) {
        return Single.fromCallable(() -> {
            Boolean modified = false;

            if (StringUtils.isEmpty(data)) return modified;

            Gson parser = JsonUtils.gson;
            List<VpnConfig> fbConfigList;

            try {
                fbConfigList = parser.fromJson(data, listType);
                if (fbConfigList.isEmpty()) return modified;
            } catch (Exception e) {
                logger.error("Couldn't parse json: %s", data);
                return modified;
            }

            ConfigDao configDao = new ConfigDao();
            List<VpnConfig> configsList = configDao.getAll();
            List<VpnConfig> configsToSave = new ArrayList<>(5);

            for (VpnConfig config : fbConfigList) {
                if (configsList.contains(config)) continue;
                config.id = 0L;
                config.active = false;
                config.toRemove = false;
                config.ipFamily = config.ip.contains(":") ? IpFamily.V6 : IpFamily.V4;
                configsToSave.add(config);
            }

            // Removal marking only happens when at least one new config arrived. If every received
            // entry is already stored, stored entries missing from the received list are left
            // unmarked.
            if (!configsToSave.isEmpty()) {
                // Stored configs missing from the received list are marked for removal.
                for (VpnConfig config : configsList) {
                    if (!fbConfigList.contains(config)) {
                        config.toRemove = true;

                        if (App.isDebug())
                            logger.info("Config: [%s] has been marked for removing.", config);

                        configDao.update(config);
                    }
                }

                if (App.isDebug())
                    logger.info("The following configs will be saved: %s", configsToSave);

                // Debug builds and developer mode show a general toast, then one toast per new
                // config with its url and ip.
                if (App.isDebug() || AppUtils.isDeveloperMode()) {
                    AppUtils.showToast("New firebase settings fetched.", Toast.LENGTH_SHORT);
                    for (VpnConfig c : configsToSave) {
                        AppUtils.showToast(String.format(Locale.ENGLISH, "U updated: %s\nI update: %s", c.url, c.ip), Toast.LENGTH_LONG);
                    }
                }

                // New configs are inserted only after the stale ones have been updated with their
                // removal flag.
                configDao.saveAll(configsToSave);

                modified = true;
            }

            return modified;
        }).subscribeOn(Schedulers.io());
    }

    @SuppressLint("CheckResult")
    public static Completable fetchRemoteConfig(Activity mainActivity) {
        // Every branch of the fetch listener ends in onComplete, including failures and no-change
        // results, so subscribers never receive an error from this Completable. Debug builds
        // complete at once without fetching.
        return Completable.create(emitter -> {
            if (App.isDebug()) {
                emitter.onComplete();
                return;
            }

            FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();

            if (App.isDebug()) {
                configSettings.setMinimumFetchIntervalInSeconds((TimeUnit.MINUTES.toSeconds(1)));
            } else {
                // Outside debug builds, Remote Config is fetched at most once every two hours
                // (7200 seconds).
                configSettings.setMinimumFetchIntervalInSeconds((TimeUnit.HOURS.toSeconds(2)));
            }
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());
            final FirebaseRemoteConfig finalMFirebaseRemoteConfig = mFirebaseRemoteConfig;
            // The task result is true only when newly fetched values were activated; false or null
            // means nothing changed, and the Completable completes right away.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Boolean updated = task.getResult();
                            if (updated != null && updated) {
                                String data = finalMFirebaseRemoteConfig.getString("CONF");
                                if (StringUtils.isEmpty(data)) {
                                    emitter.onComplete();
                                    return;
                                }

                                MyFirebaseMessagingService.updateConfigs(data)
                                        .subscribe(configSaved -> {
                                                    // If the emitter was disposed, nothing was saved or
                                                    // the account is not active, control falls through
                                                    // to the plain onComplete below.
                                                    if (!emitter.isDisposed() && configSaved) {
                                                        AccountManager accountManager = AccountManager.getInstance();
                                                        if (accountManager.isActive()) {
                                                            AppUtils.showToast("Config has been updated!.\nApplication will be restarted...", Toast.LENGTH_LONG);
                                                            // After four seconds on the main thread, the emitter
                                                            // completes, a restart is scheduled and the passed
                                                            // activity, if still open, is finished.
                                                            Observable.timer(4, TimeUnit.SECONDS)
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(tick -> {
                                                                        if (!emitter.isDisposed()) {
                                                                            emitter.onComplete();
                                                                            AppUtils.restartApp(4000L, 3000L);
                                                                            if (mainActivity != null && !mainActivity.isFinishing())
                                                                                mainActivity.finish();
                                                                        }
                                                                    });
                                                            // Returning here skips the immediate onComplete, so
                                                            // completion for an active account waits for the
                                                            // timer.
                                                            return;
                                                        }
                                                    }

                                                    emitter.onComplete();
                                        }, e -> {
                                            logger.error("Unable update CONF from FB", e);
                                            emitter.onComplete();
                                        });
                            } else {
                                emitter.onComplete();
                            }
                        } else {
                                emitter.onComplete();
                            }
                    })
            ;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns one JSON array string combining CONF with CONF-1, CONF-2 and so on. The map is used
     * whenever it is non-null; launch-intent extras are read only when there is no map. Returns an
     * empty string when CONF is missing or empty, when it parses to an empty list, or when any
     * part fails to parse.
     */
    public static String combineConfigJson(Map<String, String> meta, Intent launchIntent) {
        Function<String, String> dataGetter = key -> {
            String data = "";

            try {
                // A failing lookup is swallowed and yields an empty string for that key.
                if (meta != null)
                    data = meta.get(key);
                else if (launchIntent != null)
                    data = launchIntent.getStringExtra(key);
            } catch (Exception ignored) {
            }

            return data;
        };

        try {
            String data = dataGetter.apply("CONF");

            if (StringUtils.isNotEmpty(data)) {
                List<VpnConfig> configs;
                Gson parser = JsonUtils.gson;

                configs = parser.fromJson(data, listType);

                if (configs.isEmpty()) return "";

                // Appends the parts sent as CONF-1, CONF-2, ... until one is missing or empty.
                int idx = 0;
                String moreData;
                while (true) {
                    // For example, if CONF holds two configs, CONF-1 holds three and CONF-2 is
                    // absent, the loop adds three, stops at CONF-2 and returns an array of five. A
                    // part that parses to an empty list also ends the loop. A malformed part
                    // throws, and the catch below turns the whole result into an empty string.
                    moreData = dataGetter.apply("CONF-" + (++idx));

                    if (!StringUtils.isEmpty(moreData)) {
                        List<VpnConfig> currentConfigs = parser.fromJson(moreData, listType);
                        if (!currentConfigs.isEmpty()) {
                            configs.addAll(currentConfigs);
                            continue;
                        }
                    }

                    break;
                }

                return parser.toJson(configs);
            }
        } catch (Exception e) {
            logger.error("Couldn't combine json", e);
        }

        return "";
    }

    @SuppressLint("CheckResult")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Only data messages containing CONF update the store. The result is ignored and only
        // errors are logged. An empty combined string makes updateConfigs emit false.
        if (data.size() > 0) {
            if (data.containsKey("CONF")) {
                String combinedConfigs = MyFirebaseMessagingService.combineConfigJson(data, null);
                MyFirebaseMessagingService.updateConfigs(combinedConfigs)
                        .subscribe(
                                updated -> { },
                                e -> logger.error("Unable update CONF from FB", e));
            }
        }

        // The notification payload is only logged; its display is not handled here.
        if (remoteMessage.getNotification() != null) {
            logger.trace("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        logger.verbose("Refreshed token: " + s);
    }
}
