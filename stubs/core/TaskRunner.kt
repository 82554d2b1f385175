// Stands in for BidMachine's renamed log helper (not served; the waterfall loader names it
// utils.LogUtils): builds a message and writes it to Android's log only when the logger's tag logs
// at debug level.
package core

import android.util.Log

object TaskRunner {
    @JvmStatic
    fun log(logger: common.Logger, message: functions.Supplier<String>) {
        if (Log.isLoggable(logger.tag, Log.DEBUG)) Log.d(logger.tag, message.get())
    }
}
