/*
 * Sends log messages at Info or above to Crashlytics as log lines built by the given formatter. An
 * attached throwable is also recorded as a non-fatal exception when severity is Warn or above.
 * Construction checks that the two thresholds are ordered and installs a new CrashlyticsCalls in
 * CrashlyticsCallsHolder.
 */
package crashlytics

import app.crashlytics.CrashlyticsCalls
import app.crashlytics.CrashlyticsCallsHolder
import app.logging.LogLevel
import app.logging.LogWriter
import app.logging.MessageFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.clientreport.h_2

class CrashlyticsLogger(
    formatter: h_2
) : LogWriter() {

    private val formatter: MessageFormatter = formatter

    val minSeverity: LogLevel = LogLevel.Info
    val minCrashSeverity: LogLevel? = LogLevel.Warn

    init {
        // With Info and Warn this passes, and it would throw only if minSeverity were raised above
        // minCrashSeverity.
        if (minCrashSeverity != null && minSeverity > minCrashSeverity) {
            throw IllegalArgumentException(
                "minSeverity ($minSeverity) cannot be " +
                        "greater than minCrashSeverity ($minCrashSeverity)"
            )
        }
        CrashlyticsCallsHolder.calls = CrashlyticsCalls()
    }

    override fun isLoggable(tag: String, severity: LogLevel) =
        severity >= minSeverity

    override fun write(severity: LogLevel, message: String, tag: String, throwable: Throwable?) {
        val formattedMessage = formatter.format(severity, tag, message)
        FirebaseCrashlytics.getInstance().log(formattedMessage)

        // For example, Error with a throwable is both logged and recorded, while Info with a
        // throwable is only logged.
        if (throwable != null) {
            minCrashSeverity?.let {
                if (severity >= minCrashSeverity) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        }
    }
}
