// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config), which no
// reachable registry serves. There is no Remote Config server here: a fetch brings no values, so the
// values in force are the defaults set through setDefaultsAsync. Only the members that the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern BOOLEAN_TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static volatile FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    /** The fetched-config cache (e) and the executor (c) under the renamed names the SDK's tasks use. */
    public final com.google.firebase.remoteconfig.internal.ConfigCacheClient e = new com.google.firebase.remoteconfig.internal.ConfigCacheClient();
    public final java.util.concurrent.Executor c = Runnable::run;
    private final Set<ConfigUpdateListener> updateListeners = new CopyOnWriteArraySet<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches and activates. With no server the fetch brings nothing new, so the task succeeds with
     * false (no new values were activated).
     */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    /** Activates the last fetched values; none are ever fetched here, so the result is false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** Keeps the fetch settings; with no server they change nothing that is fetched. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Sets the values in force for keys that have no fetched value; each is kept as its string. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The value for the key, or "" when the key has none. */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** True when the key's value reads as true (1, true, t, yes, y, on); false otherwise. */
    public boolean getBoolean(String key) {
        return BOOLEAN_TRUE.matcher(getString(key)).matches();
    }

    /** Adds a listener for real-time config updates until the returned registration is removed. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }
}
