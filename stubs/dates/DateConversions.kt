// Stand-in for Sentry's DateUtils under its renamed name: ISO timestamps and millis to dates.
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateConversions {
    @JvmStatic
    fun parse(text: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!

    @JvmStatic
    fun fromMillis(millis: Long): Date = Date(millis)
}
