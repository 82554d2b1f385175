// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (Firebase Remote Config): the keys that a
// real-time update changed.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

public final class ConfigUpdate {

    private final Set<String> updatedKeys;

    private ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(updatedKeys);
    }

    public static ConfigUpdate create(Set<String> updatedKeys) {
        return new ConfigUpdate(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
