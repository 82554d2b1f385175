package app.crashlytics

/** Holds the [CrashlyticsCalls] in use; each new crash-report writer installs its own. */
object CrashlyticsCallsHolder {
    @Volatile
    var calls: CrashlyticsCalls = CrashlyticsCalls()
}
