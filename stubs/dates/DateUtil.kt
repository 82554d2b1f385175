// Stand-in for Sentry's DateUtils.getCurrentDateTime under its renamed name.
package dates

import java.util.Date

object DateUtil {
    @JvmStatic
    fun currentDate(): Date = Date()
}
