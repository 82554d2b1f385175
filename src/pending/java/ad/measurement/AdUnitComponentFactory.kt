/*
 * Exposes the InterstitialApi constructor as a function value, and the private constructor means
 * only the companion is used.
 */
package ad.measurement

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class AdUnitComponentFactory private constructor(
) {

    companion object {
        /**
         * The parameter order must match the InterstitialApi constructor, because the reference
         * binds by position and type.
         */
        val descriptor: (
            AdUnitLoader,
            AdUnitRenderer,
            UiPoster,
            AtomicReference<SdkConfiguration>,
            ScheduledExecutorService,
            AdApiCallbackSender,
            Session,
            Base64Wrapper,
            EventTrackerExtensions
        ) -> InterstitialApi = ::InterstitialApi
    }
}
