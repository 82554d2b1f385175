// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (Firebase Remote Config).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    /** Stops the listener from receiving further updates. */
    void remove();
}
