/*
 * AdWrapper routes many unrelated callbacks and helpers through one untyped `value` field and a
 * `wrapperType` code, both set by the constructor that built the instance. Each method casts
 * `value` or `this` to the one type it needs. Vungle listener callbacks go to a UnifiedAdCallback,
 * view callbacks go to ho.c_2, and ad-form callbacks go to nn.w_2. Logging reads LogLevel or
 * LogConfig, and the timeline and seek helpers treat the instance itself as an nk.r_2 or b6.f0_2
 * player. A method works only when the instance's runtime class and `value` match that method's
 * cast; otherwise the cast throws, and subclasses supply output, seeking and reset.
 */
package app.ads.wrapper

import android.content.Context
import android.view.View
import b6.i1_2
import com.amazon.device.ads.DTBAdListener
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.vungle.ads.AdCantPlayWithoutWebView
import com.vungle.ads.AdExpiredError
import com.vungle.ads.AdExpiredOnPlayError
import com.vungle.ads.AssetRequestError
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NetworkTimeoutError
import com.vungle.ads.NetworkUnreachable
import com.vungle.ads.SdkVersionTooLow
import com.vungle.ads.VungleError
import com.vungle.ads.WebViewRenderProcessUnresponsive
import com.vungle.ads.WebViewRenderingProcessGone
import gk.n0_2
import gk.q0_2
import ad.measurement.u8_2
import ad.measurement.z9_2
import ads.AdController
import logging.LogLevel
import model.AdError

abstract class AdWrapper(
    constructorValue: Any?,
    val wrapperType: Int,
) :
    BaseAdListener,
    eq.a_2,
    n0_2,
    DTBAdListener,
    nr.d_2,
    u5.i0_2 {

    /**
     * Mutable, and every method re-reads and re-casts it on each call, so reassigning it changes
     * what all later callbacks and helpers act on.
     */
    var value: Any? = constructorValue

    /**
     * Type codes: UnifiedAdCallback is 2, eq.h_2 is 4, LogLevel is 6 and tr.w_2 is 12.
     */
    constructor(callback: UnifiedAdCallback) : this(callback, 2)

    constructor(level: LogLevel) : this(level, 6)

    constructor(annotations: eq.h_2) : this(annotations, 4)

    constructor(receiverType: tr.w_2) : this(receiverType, 12)

    /**
     * Fills `value` from getRunnableOperation, so type 5 gets a fresh q0_2, 9 a u.v_2 and 14 a
     * u5.l0_2, matching the casts in contentDuration, the window predicates and getCachedItems;
     * any other code leaves `value` null.
     */
    constructor(wrapperType: Int) : this(getRunnableOperation(wrapperType), wrapperType)

    /**
     * The cast throws unless `value` is a tr.w_2, as set by the type-12 constructor;
     * getAnnotations below likewise needs the eq.h_2 from type 4.
     */
    override fun getType(): tr.w_2 {
        return value as tr.w_2
    }

    override fun getAnnotations(): eq.h_2 {
        return value as eq.h_2
    }

    /**
     * Type 5 reads the nk.r_2 timeline and uses `value` as a q0_2 scratch window. Every other type
     * uses the b6.f0_2 timeline with a u5.l0_2 window, so type 5 and type 14 are the codes whose
     * constructors supply a matching `value`.
     */
    val contentDuration: Long
        get() = when (wrapperType) {
            5 -> {
                val player = this as nk.r_2
                val timeline = player.Z0()
                // When the timeline's p() reports true, no window is read and TIME_UNSET is
                // returned; otherwise field m of the current window is converted by jk.y_2.Z.
                if (timeline.p()) TIME_UNSET else jk.y_2.Z(timeline.m(player.W0(), value as q0_2, 0L).m)
            }
            else -> {
                val player = this as b6.f0_2
                val timeline = player.Y0()
                if (timeline.p()) TIME_UNSET else x5.r_2.S(timeline.m(player.V0(), value as u5.l0_2, 0L).m)
            }
        }

    /**
     * Returns true only when the SDK config holds a Boolean true under "coppa". A failed Context
     * cast, any exception during SDK setup, an unready SDK, a missing key or a non-Boolean value
     * all end in false.
     */
    val isCoppaEnabled: Boolean
        get() {
            try {
                val context = value as Context
                val sdk = ra.z_2.b
                // Initialises the SDK singleton with this context only while d() is false, then
                // rechecks d(), because initialisation may still leave it unready.
                if (!sdk.d()) {
                    sdk.b(context)
                }
                val isReady = sdk.d()
                val config = if (isReady) {
                    (((sdk.a.f as Lazy<*>).value as z9_2).a.value as u8_2).a("coppa")
                } else {
                    null
                }
                // The safe cast turns a non-Boolean setting into null, which falls through to
                // false instead of throwing.
                val coppa = config?.g() as? Boolean
                if (coppa != null) {
                    return coppa
                }
            } catch (e: Exception) {
            }
            return false
        }

    /**
     * Always null here; setLogTag is left abstract, so a subclass wanting a stored tag must also
     * override this getter.
     */
    fun getLogTag(): String? {
        return null
    }

    abstract fun onAdEvent(event: LoadStates)

    /**
     * Start and leave-application events are accepted and ignored; only click, failure and
     * impression callbacks forward anything.
     */
    override fun onAdStart(ad: BaseAd) {
    }

    override fun onAdLeftApplication(ad: BaseAd) {
    }

    override fun onAdLeftApplication(view: View?) {
    }

    override fun onAdOpen(view: View?) {
    }

    /**
     * The Vungle click goes to a UnifiedAdCallback, while the View-based overload below goes to
     * ho.c_2, so one instance can serve only one of the two listener families.
     */
    override fun onAdClicked(ad: BaseAd) {
        (value as UnifiedAdCallback).onAdClicked()
    }

    override fun onAdClicked(view: View?) {
        (value as ho.c_2).onAdClicked()
    }

    /**
     * The error is always printed before it is classified.
     */
    override fun onAdFailedToLoad(ad: BaseAd, adError: VungleError) {
        val callback = value as UnifiedAdCallback
        callback.printError(adError.errorMessage, adError.code)
        // Expiry is reported as expiry even during loading. WebView failures are reported as show
        // failures that carry the message and code, and everything else becomes a load failure.
        when (adError) {
            is AdExpiredError, is AdExpiredOnPlayError -> {
                callback.onAdExpired()
            }

            is AdCantPlayWithoutWebView, is WebViewRenderingProcessGone, is WebViewRenderProcessUnresponsive -> {
                callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(adError.errorMessage, adError.code))
            }

            else -> {
                // For example, a NetworkTimeoutError maps to LoadingError.TimeoutError and reaches
                // onAdLoadFailed. Any subclass not listed falls back to NoFill.
                val error = when (adError) {
                    is NetworkUnreachable -> LoadingError.ConnectionError
                    is NetworkTimeoutError -> LoadingError.TimeoutError
                    is AssetRequestError -> LoadingError.InvalidAssets
                    is SdkVersionTooLow -> LoadingError.SdkVersionNotSupported
                    else -> LoadingError.NoFill
                }
                callback.onAdLoadFailed(error)
            }
        }
    }

    /**
     * Unlike the load path, every non-expiry play error collapses to the single ErrorDuringShow
     * value, which drops the message and code; those survive only in printError.
     */
    override fun onAdFailedToPlay(ad: BaseAd, adError: VungleError) {
        val callback = value as UnifiedAdCallback
        callback.printError(adError.errorMessage, adError.code)
        when (adError) {
            is AdExpiredError, is AdExpiredOnPlayError -> callback.onAdExpired()
            else -> callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow)
        }
    }

    /**
     * Every view load failure is reported with the fixed value po.a_2.q, whatever the cause.
     */
    override fun onAdFailed(ad: View?) {
        (value as ho.c_2).onAdLoadFailed(po.a_2.q)
    }

    override fun onImpressionFired(view: View?) {
        (value as ho.c_2).onAdShown()
    }

    /**
     * Loaded and failed-to-load forms are logged and removed from element.n. Expired and
     * failed-to-show forms are only logged, with the second argument true marking them as
     * failures.
     */
    fun onAdFormLoaded(adForm: AdController) {
        val element = value as nn.w_2
        fu.a_2.e(element.a, false, "AdsElement ($adForm) - onAdFormLoaded")
        element.n.remove(adForm)
    }

    fun onAdFormExpired(adForm: AdController, error: AdError) {
        fu.a_2.e((value as nn.w_2).a, true, "AdsElement ($adForm) - onAdFormExpired - $error")
    }

    fun onAdFormFailedToLoad(adForm: AdController, error: AdError) {
        val element = value as nn.w_2
        fu.a_2.e(element.a, true, "AdsElement ($adForm) - onAdFormFailToLoad - $error")
        element.n.remove(adForm)
    }

    fun onAdFormFailedToShow(adForm: AdController, error: AdError) {
        fu.a_2.e((value as nn.w_2).a, true, "AdsElement ($adForm) - onAdFormFailToShow - $error")
    }

    /**
     * When h1() or the timeline's p() reports true, the method only calls stopPlayback. Otherwise
     * a seekable, non-placeholder window jumps to the previous window or stops. Any other window
     * jumps back only when the position is within player.z, and else restarts the current window
     * at 0.
     */
    fun seekToPreviousWindow() {
        val player = this as nk.r_2
        if (!player.Z0().p() && !player.h1()) {
            val timeline = player.Z0()
            // -1 means timeline.k found no previous window under the adjusted repeat mode.
            val previousWindowIndex = if (timeline.p()) {
                -1
            } else {
                val windowIndex = player.W0()
                player.z1()
                val repeatMode = player.I
                // Repeat-one is treated as repeat-off when looking for the previous window
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.z1()
                timeline.k(windowIndex, adjustedRepeatMode, player.J)
            }
            val shouldSeekToPrevious = previousWindowIndex != -1

            // This branch ignores the current position and always moves to the previous window or
            // stops.
            if (isCurrentWindowSeekable() && !isCurrentWindowPlaceholder()) {
                if (shouldSeekToPrevious) {
                    val currentTimeline = player.Z0()
                    // The previous index is computed again from a fresh Z0() read, with the same
                    // repeat-mode mapping, before it is acted on.
                    val finalPreviousWindowIndex = if (currentTimeline.p()) {
                        -1
                    } else {
                        val windowIndex = player.W0()
                        player.z1()
                        val repeatMode = player.I
                        val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.z1()
                        currentTimeline.k(windowIndex, adjustedRepeatMode, player.J)
                    }
                    if (finalPreviousWindowIndex == -1) {
                        stopPlayback()
                    } else if (finalPreviousWindowIndex == player.W0()) {
                        seekToWindow(
                            player.W0(),
                            TIME_UNSET,
                            true
                        )
                    } else {
                        seekToWindow(finalPreviousWindowIndex, TIME_UNSET, false)
                    }
                } else {
                    stopPlayback()
                }
                return
            }
            if (shouldSeekToPrevious) {
                val position = player.X0()
                player.z1()
                // With X0() at 2500 and z at 3000, 2500 <= 3000, so playback moves to the previous
                // window; at 3500 it falls through and restarts the current window at 0.
                if (position <= player.z) {
                    val currentTimeline = player.Z0()
                    val finalPreviousWindowIndex = if (currentTimeline.p()) {
                        -1
                    } else {
                        val windowIndex = player.W0()
                        player.z1()
                        val repeatMode = player.I
                        val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.z1()
                        currentTimeline.k(windowIndex, adjustedRepeatMode, player.J)
                    }
                    if (finalPreviousWindowIndex == -1) {
                        stopPlayback()
                    } else if (finalPreviousWindowIndex == player.W0()) {
                        seekToWindow(
                            player.W0(),
                            TIME_UNSET,
                            true
                        )
                    } else {
                        seekToWindow(finalPreviousWindowIndex, TIME_UNSET, false)
                    }
                    return
                }
            }
            // This is reached when there is no previous window, or when the position is past the
            // threshold in a window that is not seekable or is a placeholder.
            seekToWindow(
                player.W0(),
                0L,
                false
            )
            return
        }
        stopPlayback()
    }

    /**
     * The three predicates read flags h, i and a() from the current window, filled into the q0_2
     * in `value`. They give false when the timeline's p() reports true and need an instance built
     * with type 5.
     */
    fun isCurrentWindowPlaceholder(): Boolean {
        val player = this as nk.r_2
        val timeline = player.Z0()
        return !timeline.p() && timeline.m(player.W0(), value as q0_2, 0L).h
    }

    fun isCurrentWindowDynamic(): Boolean {
        val player = this as nk.r_2
        val timeline = player.Z0()
        return !timeline.p() && timeline.m(player.W0(), value as q0_2, 0L).i
    }

    fun isCurrentWindowSeekable(): Boolean {
        val player = this as nk.r_2
        val timeline = player.Z0()
        return !timeline.p() && timeline.m(player.W0(), value as q0_2, 0L).a()
    }

    /**
     * The target is X0() plus deFrom, capped at c1() when that is known and floored at 0. For
     * example, 10000 - 15000 gives 0, and 58000 + 5000 with c1() 60000 gives 60000.
     */
    fun seekRelative(deFrom: Long, deTo: Int) {
        val player = this as nk.r_2
        var absoluteSeek = player.X0() + deFrom
        val durationMs = player.c1()
        if (durationMs != TIME_UNSET) {
            absoluteSeek = minOf(absoluteSeek, durationMs)
        }
        absoluteSeek = maxOf(absoluteSeek, 0L)
        seekToWindow(
            player.W0(),
            absoluteSeek,
            false
        )
    }

    /**
     * This mirrors seekToPreviousWindow using timeline.e. When no next window exists, a window
     * that is both seekable and dynamic is sought at TIME_UNSET without the repeat flag; otherwise
     * it stops.
     */
    fun seekToNextWindow() {
        val player = this as nk.r_2
        if (!player.Z0().p() && !player.h1()) {
            val timeline = player.Z0()
            val nextWindowIndex = if (timeline.p()) {
                -1
            } else {
                val windowIndex = player.W0()
                player.z1()
                val repeatMode = player.I
                // Repeat-one is treated as repeat-off when looking for the next window
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.z1()
                timeline.e(windowIndex, adjustedRepeatMode, player.J)
            }
            if (nextWindowIndex != -1) {
                val currentTimeline = player.Z0()
                val finalNextWindowIndex = if (currentTimeline.p()) {
                    -1
                } else {
                    val windowIndex = player.W0()
                    player.z1()
                    val repeatMode = player.I
                    val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    player.z1()
                    currentTimeline.e(windowIndex, adjustedRepeatMode, player.J)
                }
                if (finalNextWindowIndex == -1) {
                    stopPlayback()
                } else if (finalNextWindowIndex == player.W0()) {
                    seekToWindow(
                        player.W0(),
                        TIME_UNSET,
                        true
                    )
                } else {
                    seekToWindow(finalNextWindowIndex, TIME_UNSET, false)
                }
            } else if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
                seekToWindow(
                    player.W0(),
                    TIME_UNSET,
                    false
                )
            } else {
                stopPlayback()
            }
            return
        }
        stopPlayback()
    }

    /**
     * The parameter `value` shadows the property, hence `this.value`. Results are cached per
     * constraints only, so a second call with the same constraints returns the first list even
     * when `value` differs.
     */
    fun getCachedItems(cache: j0.u_2, constraints: Int, value: Long): List<*> {
        val resultCache = this.value as u.v_2
        val cached = resultCache.b(constraints) as List<*>?
        if (cached != null) {
            return cached
        }
        val detectors = cache.d
        val cachedDetectors = cache.e
        // This is a second-level cache that keeps the locators for constraints, built from the
        // keys of cache.d, so that only the final mapping by S(value) is redone.
        var locators = cachedDetectors.b(constraints) as List<*>?
        if (locators == null) {
            val key1 = detectors.d(constraints)
            val key2 = detectors.a(constraints)
            val lambda = cache.b.a(constraints, key1, key2)
            locators = cache.c.O(key1, lambda)
            cachedDetectors.h(constraints, locators)
        }
        val size = locators.size
        val result = ArrayList<Any?>(size)
        for (index in 0 until size) {
            result.add((locators[index] as p2.l0_2).S(value))
        }
        resultCache.h(constraints, result)
        return result
    }

    /**
     * minOf with Int.MAX_VALUE leaves size equal to itemCount, so the work runs only for a
     * non-empty list. Changes are masked locally first, then message 20 is posted and listeners
     * are updated through x1.
     */
    fun updateMediaItems() {
        val player = this as b6.f0_2
        player.z1()
        val mediaItems = player.q
        val itemCount = mediaItems.size
        val size = minOf(Int.MAX_VALUE, itemCount)
        if (itemCount > 0 && size != 0) {
            val playbackInfo = player.c0
            val windowIndex = player.Z0(playbackInfo)
            val position = player.S0(playbackInfo)
            val timeline = playbackInfo.a
            val oldMediaItems = mediaItems.size
            // D is incremented before l1, and the new i1_2 timeline is built from the list as it
            // stands after l1, using shuffle order H.
            player.D++
            player.l1(size)
            val newTimeline = i1_2(
                mediaItems,
                player.H
            )

            // When both timelines pass the p() check, the old period position is kept if its
            // period id still exists in the new timeline. Otherwise b6.m0_2.G picks a substitute
            // period, whose window default l becomes the new position, or -1 and TIME_UNSET when
            // none is found.
            val pendingMaskingPosition = if (!timeline.p() && !newTimeline.p()) {
                val periodPosition = timeline.i(
                    player.value as u5.l0_2,
                    player.p,
                    windowIndex,
                    x5.r_2.J(position)
                )
                val periodId = periodPosition.first
                if (newTimeline.b(periodId) != -1) {
                    periodPosition
                } else {
                    val nextPeriodIndex = b6.m0_2.G(
                        player.value as u5.l0_2,
                        player.p, 0, false, periodId, timeline, newTimeline
                    )
                    if (nextPeriodIndex != -1) {
                        val window = player.value as u5.l0_2
                        newTimeline.m(nextPeriodIndex, window, 0L)
                        player.g1(
                            newTimeline,
                            nextPeriodIndex,
                            x5.r_2.S(window.l)
                        )
                    } else {
                        player.g1(newTimeline, -1, TIME_UNSET)
                    }
                }
            } else {
                // All items removed from a non-empty timeline: no window index remains
                val clearsTimeline = !timeline.p() && newTimeline.p()
                player.g1(
                    newTimeline,
                    if (clearsTimeline) -1 else windowIndex,
                    if (clearsTimeline) TIME_UNSET else position
                )
            }

            var newPlaybackPosition = player.f1(playbackInfo, newTimeline, pendingMaskingPosition)
            val playbackState = newPlaybackPosition.e
            // A state other than 1 or 4 is forced to 4 via f(4) once the old window index is no
            // longer below the new timeline's o().
            if (playbackState != 1 && playbackState != 4 && size > 0 && size == oldMediaItems && windowIndex >= newPlaybackPosition.a.o()) {
                newPlaybackPosition = newPlaybackPosition.f(4)
            }
            val shuffleOrder = player.H
            val handler = player.m.i
            val message = x5.p_2.b()
            // The message uses the Handler fields in the order what 20, arg1 0, arg2 size and obj
            // shuffleOrder.
            message.a = handler.a.obtainMessage(
                20,
                0,
                size,
                shuffleOrder
            )
            message.b()
            // The third argument is true only when the period id of the new position differs from
            // the one held in c0.
            player.x1(
                newPlaybackPosition,
                0,
                !newPlaybackPosition.b.a.equals(player.c0.b.a),
                4,
                player.X0(newPlaybackPosition),
                -1
            )
        }
    }

    /**
     * A message is emitted only when the stored threshold compares at or below loggerLevel in
     * LogLevel order; for example, a DEBUG threshold lets logDebug through because compareTo
     * returns 0.
     */
    fun logIfEnabled(loggerLevel: LogLevel, message: String) {
        if ((value as LogLevel).compareTo(loggerLevel) <= 0) {
            logToOutput(loggerLevel, message)
        }
    }

    fun getMutableLoggerConfig(): app.logging.MutableLogConfig {
        // Throws IllegalStateException when value is null or is a read-only LogConfig.
        val loggerConfig = value as app.logging.LogConfig?
        if (loggerConfig is app.logging.MutableLogConfig) {
            return loggerConfig
        } else {
            throw IllegalStateException("Logger config is not mutable")
        }
    }

    fun logDebug(message: String) {
        logIfEnabled(LogLevel.DEBUG, message)
    }

    /**
     * Each writer filters independently through isLoggable(tag, severity). Note that write takes
     * severity, message, tag, throwable, in a different order from this method's parameters.
     */
    fun dispatchLog(
        severity: app.logging.LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        for (writer in (value as app.logging.LogConfig).logWriterList) {
            if (writer.isLoggable(tag, severity)) {
                writer.write(severity, message, tag, throwable)
            }
        }
    }

    /**
     * This only calls z1() on the player; all the seek helpers above fall back to it.
     */
    fun stopPlayback() {
        (this as nk.r_2).z1()
    }

    /**
     * z1() runs before the indexed read of player.Q.a.a.
     */
    fun isTrackEnabled(index: Int): Boolean {
        val player = this as nk.r_2
        player.z1()
        return player.Q.a.a.get(index)
    }

    abstract fun setLogTag(value: String)

    abstract fun reset()

    abstract fun setPlayWhenReady(value: Boolean)

    /**
     * Callers pass TIME_UNSET, 0L or a clamped position, and set isRepeatingCurrentItem only when
     * the target is the current window.
     */
    abstract fun seekToWindow(windowIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    abstract fun logToOutput(loggerLevel: LogLevel, message: String)

    /**
     * offset is an absolute position in the current V0() window, not a delta. Nothing happens for
     * index -1 or for an index at or beyond o() of a timeline that fails p().
     */
    fun seekToPosition(offset: Long) {
        val player = this as b6.f0_2
        val currentWindowIndex = player.V0()
        player.z1()
        if (currentWindowIndex != -1) {
            x5.a_2.c(currentWindowIndex >= 0)
            val timeline = player.c0.a
            if (!timeline.p() && currentWindowIndex >= timeline.o()) {
                return
            }
            val connection = player.s
            // The j flag makes this c6.d_2(10) event fire only for the first seek on this
            // connection.
            if (!connection.j) {
                val eventTime = connection.a()
                connection.j = true
                connection.f(eventTime, -1, c6.d_2(10))
            }
            player.D++
            if (player.e1()) {
                x5.a_2.w("ExoPlayerImpl", "seekTo ignored because an ad is playing")
                val playbackInfoUpdate = b6.j0_2(player.c0, 0)
                playbackInfoUpdate.a(1)
                val target = player.l.b
                target.k.c(an.b_2(2, target, playbackInfoUpdate))
                return
            }
            val currentPlaybackInfo = player.c0
            val playbackState = currentPlaybackInfo.e
            // && binds tighter than ||, so state 3 always moves to 2, while state 4 moves only
            // when the timeline fails p().
            var newPlaybackInfo = if (playbackState == 3 || playbackState == 4 && !timeline.p()) {
                player.c0.f(2)
            } else {
                currentPlaybackInfo
            }
            val currentWindowIndexBeforeSeek = player.V0()
            val maskingPosition = player.g1(
                timeline,
                currentWindowIndex,
                offset
            )
            newPlaybackInfo = player.f1(newPlaybackInfo, timeline, maskingPosition)
            // The position is converted with J before it is posted as message 3 with the target
            // timeline and window.
            val positionUs = x5.r_2.J(offset)
            player.m.i.a(
                3,
                b6.l0_2(timeline, currentWindowIndex, positionUs)
            ).b()
            player.x1(
                newPlaybackInfo,
                0,
                true,
                1,
                player.X0(newPlaybackInfo),
                currentWindowIndexBeforeSeek
            )
        }
    }

    companion object {
        // Marker for an unset time value
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Codes without an entry, including 2, 4, 6 and 12 when passed as a bare Int, yield a null
         * `value`, so any later cast on it throws.
         */
        private fun getRunnableOperation(wrapperType: Int): Any? = when (wrapperType) {
            5 -> q0_2()
            9 -> u.v_2()
            14 -> u5.l0_2()
            else -> null
        }
    }
}
