package ads6

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ads.util.DeviceManager

// Runs a delayed device call for the given UUID; stage picks which call
class UuidRetryTask(val stage: Int, val uuid: UUID) : suspend (CoroutineScope) -> Unit {
    /**
     * Stage 0 waits 5000 ms before updating status. Other stages wait 1000 ms before creating
     * device info.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> {
                delay(5000L)
                DeviceManager.updateDeviceStatus(uuid)
            }

            else -> {
                delay(1000L)
                DeviceManager.createDeviceInfo(uuid)
            }
        }
    }

}
