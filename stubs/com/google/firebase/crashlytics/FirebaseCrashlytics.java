// Stands in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): no report
// leaves the device; the logged lines and the recorded exceptions are kept in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    private final java.util.Map<String, String> customKeys = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Adds a line to the log that would go with the next report. */
    public void log(String message) {
        logs.add(message);
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    /** The lines logged so far, oldest first. */
    public List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** The exceptions recorded so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }

    /** A key and value that would go with the next report. */
    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public java.util.Map<String, String> getCustomKeys() {
        return new java.util.HashMap<>(customKeys);
    }

    /** The user that the next report would name. */
    public void setUserId(String id) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    /** Nothing crashes into this stand-in, so there is never a previous crash. */
    public boolean didCrashOnPreviousExecution() {
        return false;
    }

    /** No report leaves the device: the held lines stay. */
    public void sendUnsentReports() {
    }
}
