package app.crashlytics

/** The calls through which the crash-report writer reaches Crashlytics; installed in [CrashlyticsCallsHolder]. */
class CrashlyticsCalls
