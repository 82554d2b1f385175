/*
 * Packs several unrelated suspend actions into one callable type, and an integer kind set at
 * construction picks which one runs. The actions are spring-scrolling a controller, emitting press
 * interactions, running a delayed Runnable, running an async ad load with debug logging, and an
 * endless ad reload loop with expiry handling and back-off. The constructors store their arguments
 * in five shared fields whose meaning depends on kind, so each branch of invoke casts those fields
 * back to the types its constructor stored. Only the kind 4 branch loops; the others run once.
 */
package app.ads.coroutines

import ads.show.AdShowHelper
import ads.show.CanceledState
import ads.show.FailedState
import ads.show.LoadedState
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.CleanupAndLoadRoutine
import app.auction.Dispatcher2
import app.callbacks.ScrollStepCallback
import app.gestures.ClickGestureNode
import app.gestures.PressGestureNode
import app.gestures.pressDelayMillis
import app.interaction.InteractionSink
import app.interaction.PressCancel
import app.interaction.PressEnd
import app.interaction.PressStart
import app.logging.LogConfig
import app.logging.LogLevel
import app.motion.animateValue
import app.motion.springSpec
import app.state.ObservableValue
import adloading.AdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * delayMillis is reused as a plain Long argument: a delay, a timeout, or the value given to
 * offsetToFloat or PressStart, depending on kind.
 */
class AdReloadWorker private constructor(
    private val kind: Int,
    private val delayMillis: Long,
    private val owner: Any?,
    private val payload: Any?,
    private val scope: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 2: owner is the Dispatcher2 that releases the action afterwards, and payload is the
     * Runnable.
     */
    constructor(delayMillis: Long, owner: Dispatcher2, action: Runnable) :
        this(2, delayMillis, owner, action, null)

    /**
     * Takes the kind explicitly, and it is the only way to build kinds 0, 1, 5 and the default
     * branch.
     */
    constructor(owner: Any?, delayMillis: Long, payload: Any?, kind: Int) :
        this(kind, delayMillis, owner, payload, null)

    /**
     * Kind 3: the helper goes in owner, the label in payload and the loader in scope, and the
     * timeout reaches runAsync as delayMillis.
     */
    constructor(loader: AdLoader, ad: AdShowHelper, timeout: Long, label: String) :
        this(3, timeout, ad, label, loader)

    /**
     * Kind 4: adType goes in owner, the second wrapper in payload and the wrapper being reloaded
     * in scope; delayMillis is fixed at 0 and not used.
     */
    constructor(ad: AbstractAdWrapper, adType: String, other: AbstractAdWrapper) :
        this(4, 0L, adType, other, ad)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val controller = owner as ScrollController
                // Spring-animates from 0 to the controller's float value for delayMillis, and the
                // step callback receives the shared FloatRef, the controller and the receiver.
                val target = controller.offsetToFloat(delayMillis)
                val consumed = payload as Ref.FloatRef
                val callback = ScrollStepCallback(consumed, controller, receiver as ScrollReceiver, 2)
                animateValue(0.0f, target, 0.0f, springSpec(), callback)
                Unit
            }
            1 -> {
                val interactions = payload as InteractionSink?
                val pressState = owner as ObservableValue
                // Any press still recorded in the state is cancelled and cleared before the new
                // press is emitted and stored.
                val previous = pressState.value as PressStart?
                if (previous != null) {
                    val cancel = PressCancel(previous)
                    interactions?.emit(cancel)
                    pressState.value = null
                }
                val press = PressStart(delayMillis)
                interactions?.emit(press)
                pressState.value = press
                Unit
            }
            2 -> {
                val action = payload as Runnable
                // A zero or negative value skips the delay entirely.
                if (delayMillis > 0L) delay(delayMillis)
                // Release runs in finally, so it still runs after a failing action, and the
                // failure propagates to the caller.
                try {
                    action.run()
                } finally {
                    (owner as Dispatcher2).release(action)
                }
                Unit
            }
            3 -> {
                val ad = owner as AdShowHelper
                val loader = scope as AdLoader
                // The loader's result becomes the return value of invoke; logging happens only
                // after it completes.
                val result = AdLoader.runAsync(loader, ad, delayMillis)
                val logger = loader.logger()
                val label = payload as String
                val tag = logger.tag
                // The debug message is built and logged only when the configured minimum severity
                // admits Debug.
                if ((logger.config as LogConfig).minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, tag, "Exiting async [$label:${(ad as AbstractAdWrapper).name}]", null)
                }
                result
            }
            4 -> {
                val other = payload as AbstractAdWrapper
                val adType = owner as String
                val ad = scope as AbstractAdWrapper
                // Waits the current reload delay first, and a wrapper stopped in the meantime ends
                // the worker.
                delay(ad.reloadDelay)
                if (ad.stopped) {
                    return Unit
                }
                // Leaves only through an exception such as cancellation during a delay, because
                // stopped is not checked again inside the loop.
                while (true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val state = ad.stateStore.state.value
                    if (state is LoadedState) {
                        // Any loaded state resets the back-off to the initial delay.
                        ad.reloadDelay = AbstractAdWrapper.INITIAL_RELOAD_DELAY
                        val now = System.currentTimeMillis()
                        val expiresAt = state.expiresAt
                        // Example: if expiresAt lies 5000 ms after the time read at the top of the
                        // loop, the worker waits 5 s, and the next pass finds the ad expired and
                        // reloads it.
                        if (now >= expiresAt) {
                            val logger = ad.logger()
                            val message = "Ad has been expired, reloading... " + ad.stateDescription()
                            val tag = logger.tag
                            if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
                                logger.log(LogLevel.Info, tag, message, null)
                            }
                            // Cleanup and reload run on the main dispatcher with a last argument
                            // of 0, and the loop then rereads the state with no delay in between.
                            withContext(Dispatchers.Main.immediate, CleanupAndLoadRoutine(other, ad, null, 0))
                        } else {
                            // Wait until the loaded ad expires
                            val wait = (expiresAt - currentTimeMillis).toDuration(DurationUnit.MILLISECONDS)
                            val logger = ad.logger()
                            val message = "Reloading $adType Ad in $wait. Ad state - Loaded. ${ad.stateDescription()}"
                            val tag = logger.tag
                            if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
                                logger.log(LogLevel.Info, tag, message, null)
                            }
                            delay(wait)
                        }
                    } else if (state !is FailedState && state !is CanceledState) {
                        // Any state other than loaded, failed or canceled is polled again after
                        // the unchanged reload delay.
                        delay(ad.reloadDelay)
                    } else {
                        // Back off by a random 1-6 seconds, capped at the maximum delay
                        ad.reloadDelay = ad.reloadDelay + Random.nextLong(1L, 7L).toDuration(DurationUnit.SECONDS)
                        // Example: a delay of 10 s plus a draw of 6 s gives 16 s, and coerceAtMost
                        // lowers that to MAX_RELOAD_DELAY whenever the sum exceeds it.
                        ad.reloadDelay = ad.reloadDelay.coerceAtMost(AbstractAdWrapper.MAX_RELOAD_DELAY)
                        val logger = ad.logger()
                        val message = "Delaying $adType Ad reloading in: ${ad.reloadDelay}. ${ad.stateDescription()}"
                        val tag = logger.tag
                        if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
                            logger.log(LogLevel.Info, tag, message, null)
                        }
                        delay(ad.reloadDelay)
                        // After a failure or cancel, the reload passes 1 as the last argument,
                        // whereas the expiry path passes 0.
                        withContext(Dispatchers.Main.immediate, CleanupAndLoadRoutine(other, ad, null, 1))
                    }
                }
                // Unreachable after the endless loop; it keeps the branch typed as yielding Unit.
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            5 -> {
                val node = owner as PressGestureNode
                // Waits pressDelayMillis only when the node asks for it, then emits the press and
                // stores it in the node's pressInteraction.
                if (node.shouldDelayPress()) {
                    delay(pressDelayMillis)
                }
                val press = PressStart(delayMillis)
                (payload as InteractionSink).emit(press)
                node.pressInteraction = press
                Unit
            }
            else -> {
                val interactions = payload as InteractionSink
                (owner as ClickGestureNode).pendingJob?.cancelAndJoin()
                val press = PressStart(delayMillis)
                val release = PressEnd(press)
                interactions.emit(press)
                interactions.emit(release)
                Unit
            }
        }
    }
}
