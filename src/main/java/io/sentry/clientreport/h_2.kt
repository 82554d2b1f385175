package io.sentry.clientreport

import app.logging.LogLevel
import app.logging.MessageFormatter

/**
 * The default message formatter: the severity followed by a colon, then the tag in parentheses,
 * then the message, e.g. "Info: (Net) up".
 */
class h_2 : MessageFormatter {
    override fun severityPrefix(severity: LogLevel): String = "$severity:"

    companion object {
        /** The id that a new client report is filed under (app.ads.coroutines.AppItem's default kinds). */
        @JvmStatic
        fun t(id: String): String = id
    }
}
