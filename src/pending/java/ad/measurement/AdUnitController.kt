/*
 * Hands its loader, renderer, shared config reference, executor and helpers to BaseSettings
 * together with ServiceFactory.factory4, and adds only a UI poster field.
 */
package ad.measurement

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class AdUnitController(
    val adUnitLoader: AdUnitLoader,
    val adUnitRenderer: AdUnitRenderer,
    val uiPoster: UiPoster,
    val sdkConfig: AtomicReference<SessionState?>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker
) : BaseSettings(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutor,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    ServiceFactory.factory4
) {

    /**
     * Events passed to onEvent are ignored.
     */
    override fun onEvent(deviceId: String) {}
}
