/*
 * Runs one of seventeen unrelated coroutine bodies, chosen by the case index fixed at
 * construction, and casts the three captured arguments to the types that body needs. invoke is the
 * only entry point. Cases 4, 7 and 9 use the value passed to invoke as the CoroutineScope they
 * launch into, and case 15 uses it as the state to react to. Most cases launch a further
 * coroutine, write privacy values, or push UI state, and then return Unit. Case 6 returns a parsed
 * JSONObject or null, and cases 7 and 9 return the launched Job. Case 13 builds a new instance
 * with case 8 to start targets, so the argument order of those two cases must stay in step.
 */
package app.proxy.ui

import adimpl.DefaultAdPresenter
import ads.AdPresenter
import ads.PresenterState
import adview.AdUnit
import adview.DisplayCheck
import adview.Impression
import adview.ImpressionListener
import adview.LoadState
import adview.ViewLog
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import androidx.compose.runtime.MutableState
import animation.AdAnimationEventInterceptor
import animation.AnimationEntry
import app.actions.DataSink
import app.actions.DatabaseCoroutine
import app.ads.coroutines.SuspendTask
import app.logging.LogConfig
import app.logging.LogLevel
import app.tasks2.SuspendTaskLambda
import app.vpn2.TaskContinuation
import apps.AppListModel
import callbacks.OpenCallback
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.x5_2
import com.appodeal.ads.y3_2
import com.explorestack.iab.mraid.b0_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData
import com.vv.common.init.InitManagerState
import com.vv.common.init.InitManagerState.ErrorState
import com.vv.common.init.InitManagerState.Initialized
import com.vv.common.init.InitManagerState.Loading
import com.vv.common.init.InitManagerState.UserLocked
import content.ActionContext
import content.ContentSource
import controller.TargetAction
import controller.TargetController
import controller.TargetCoroutine
import controller.UrlOpenCallback
import data.DataSource
import diagnostics.Diagnostics
import dispatch.EventDispatcher
import errors.ImpressionError
import events.EventAction
import events.EventError
import events.EventTaskParams
import events.EventType
import events.OpenRequest
import failure.InitErrorEvent
import filters.StateGroupFilter
import holders.Holder
import identity.IdHandler
import impression.ImpressionController
import io.sentry.g3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import loading.DataLoader
import lock.UserLockedEvent
import log.EventLog
import navigation.OpenMainEvent
import org.json.JSONObject
import parsing.PrivacySheets
import progress.LoadingProgress
import session.EndSession
import settings.AdSettings
import splash.RetryAction
import splash.SplashViewModel
import stategroups.StateGroupRegistry
import targets.Startable
import tasks.EventTaskHandler
import util.MainThread
import util.UrlOpener
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Coroutine bodies selected by [caseIndex]. [firstArg], [secondArg] and [thirdArg] hold the captured values;
 * for cases 4, 6, 7, 9 and 15 the value passed to [invoke] takes the place of the first one.
 */
@Suppress("UNCHECKED_CAST")
class StartupCoroutine(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?
) {
    /**
     * Dispatches on caseIndex. Any index outside 0 to 15, negatives included, falls through to
     * runCase16. Only cases 4, 7, 9 and 15 read the receiver, so a receiver of the wrong type
     * fails with ClassCastException in those cases and is ignored in all others.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> runCase0()
            1 -> runCase1()
            2 -> runCase2()
            3 -> runCase3()
            4 -> runCase4(receiver as CoroutineScope)
            5 -> runCase5()
            6 -> runCase6()
            7 -> runCase7(receiver as CoroutineScope)
            8 -> runCase8()
            9 -> runCase9(receiver as CoroutineScope)
            10 -> runCase10()
            11 -> runCase11()
            12 -> runCase12()
            13 -> runCase13()
            14 -> runCase14()
            15 -> runCase15(receiver)
            else -> runCase16()
        }
    }

    /**
     * Launches a SuspendTask in the first argument's scope with the content source and list, then
     * returns at once without waiting for it to finish.
     */
    private fun runCase0(): Any {
        val scope = firstArg as CoroutineScope
        val funItem = secondArg as ContentSource
        val content = thirdArg as List<*>
        scope.launch(block = SuspendTask(funItem, content, null, 7))
        return Unit
    }

    /**
     * Copies the flags from the restricted-data object into separate MetaData records for the
     * application context and commits each record on its own.
     */
    private fun runCase1(): Any {
        val gdprConsent0 = thirdArg as String?
        val mMediaPlayerCategory2 = secondArg as Context
        val ownerGroup1 = firstArg as RestrictedData
        // The GDPR consent key is written only for users in GDPR scope. Outside that scope the
        // stored key is left as it was.
        if (ownerGroup1.isUserInGdprScope()) {
            val meta2 = MetaData(mMediaPlayerCategory2.applicationContext)
            meta2["gdpr.consent"] = ownerGroup1.isUserHasConsent()
            meta2.commit()
        }
        // The CCPA branch writes the same consent boolean under a different key, so a user in both
        // scopes gets both keys with one value.
        if (ownerGroup1.isUserInCcpaScope()) {
            val meta7 = MetaData(mMediaPlayerCategory2.applicationContext)
            meta7["privacy.consent"] = ownerGroup1.isUserHasConsent()
            meta7.commit()
        }
        val meta10 = MetaData(mMediaPlayerCategory2.applicationContext)
        // The flag is inverted from the age check. An age-restricted user gets false here, and an
        // unrestricted user gets true.
        meta10["privacy.useroveragelimit"] = !ownerGroup1.isUserAgeRestricted()
        meta10.commit()
        // TextUtils.isEmpty treats null and "" alike, so the mediation name and version are
        // committed only for a non-empty third argument.
        if (!TextUtils.isEmpty(gdprConsent0)) {
            val mediationMetaData14 = MediationMetaData(mMediaPlayerCategory2)
            mediationMetaData14.setName(gdprConsent0)
            mediationMetaData14.setVersion(Appodeal.getVersion())
            mediationMetaData14.commit()
        }
        return Unit
    }

    /**
     * The callback is sent only when the first argument's b is non-null; otherwise this case does
     * nothing. The last argument is the OR of the third argument's w and x fields.
     */
    private fun runCase2(): Any {
        val adListener2 = (firstArg as y3_2).b
        if (adListener2 != null) {
            val abstractUniversalRequestIgniteAd3 = (secondArg as AdType).displayName
            val fill4 = thirdArg as x5_2
            adListener2.onWaterfallFinish(abstractUniversalRequestIgniteAd3, fill4.s, fill4.w || fill4.x)
        }
        return Unit
    }

    /**
     * Reacts to one changed preference key named by the first argument. A null key, or a key not
     * listed below, changes nothing.
     */
    private fun runCase3(): Any {
        val sharedPreferences1 = thirdArg as SharedPreferences
        val iabShared5 = secondArg as com.appodeal.ads.regulator.shared.b_2
        val notifyAll3 = firstArg as String?
        if (notifyAll3 != null) {
            when (notifyAll3) {
                "IABConsent_ConsentString" -> {
                    // Each recognised key re-reads its value from the preferences, stores it in
                    // its matching field, and logs the stored value, which may be null.
                    iabShared5.b(sharedPreferences1)
                    iabShared5.d = com.appodeal.ads.regulator.shared.b_2.a(iabShared5, sharedPreferences1, "IABConsent_ConsentString")
                    logRegulator("updateConsentString: ", iabShared5.d)
                }
                "IABTCF_TCString" -> {
                    iabShared5.b(sharedPreferences1)
                    iabShared5.c = com.appodeal.ads.regulator.shared.b_2.a(iabShared5, sharedPreferences1, "IABTCF_TCString")
                    logRegulator("updateTcfTcString: ", iabShared5.c)
                }
                "IABTCF_ApdPrivacyConsent" -> {
                    // Unlike the other three keys, this branch does not call b(sharedPreferences1)
                    // before reading the value.
                    iabShared5.f = com.appodeal.ads.regulator.shared.b_2.a(iabShared5, sharedPreferences1, "IABTCF_ApdPrivacyConsent")
                    logRegulator("updateTcfApdPrivacyString: ", iabShared5.f)
                }
                "IABUSPrivacy_String" -> {
                    iabShared5.b(sharedPreferences1)
                    iabShared5.e = com.appodeal.ads.regulator.shared.b_2.a(iabShared5, sharedPreferences1, "IABUSPrivacy_String")
                    logRegulator("updateUSPrivacyString: ", iabShared5.e)
                }
            }
        }
        return Unit
    }

    /**
     * Launches one coroutine per top-level key whose value is a JSON object. optJSONObject returns
     * null for other values, so in {"banner":{...},"v":3} only "banner" launches. All launches run
     * in parallel and none is awaited.
     */
    private fun runCase4(scope: CoroutineScope): Any {
        val jSONConfig2 = secondArg as JSONObject
        val jsonNativeConfig3 = thirdArg as com.appodeal.ads.targeting.b_2
        val conf = jSONConfig2.keys()
        while (conf.hasNext()) {
            val adType4 = conf.next()
            val conf1 = jSONConfig2.optJSONObject(adType4)
            if (conf1 != null) {
                scope.launch(block = com.appodeal.ads.targeting.a_2(jsonNativeConfig3, adType4, conf1, null, 0))
            }
        }
        return Unit
    }

    /**
     * The first argument is a holder whose value is another holder, and that inner holder carries
     * the storage object. A different nesting fails the casts.
     */
    private fun runCase5(): Any {
        val holder = firstArg as Holder
        val wverUuid1 = holder.value as Holder
        val internalSession3 = secondArg as com.appodeal.ads.utils.session.a_2
        val iMBUpdater4 = wverUuid1.value as com.appodeal.ads.storage.m_2
        // The session in the second argument is handed over before the end-session job is
        // launched, so that call finishes before the job starts.
        iMBUpdater4.a.d(internalSession3)
        val session6 = thirdArg as com.appodeal.ads.utils.session.c_2
        val iMBDownloader7 = ((holder.value as Holder).value as com.appodeal.ads.storage.m_2).a
        // The scope is taken from b.value at call time. It must already be set to a CoroutineScope
        // or the cast throws.
        val endSessionScope = iMBDownloader7.b.value as CoroutineScope
        endSessionScope.launch(block = EndSession(iMBDownloader7, session6, null, 9))
        return Unit
    }

    /**
     * Reads the stored consent JSON for the source in the second argument, and logs which source
     * key is being read.
     */
    private fun runCase6(): Any? {
        val consentPreferences1 = thirdArg as com.appodeal.consent.cache.b_2
        val consentDataSource3 = secondArg as com.appodeal.consent.cache.d_2
        io.sentry.config.a_2.e("[PrivacyPreferences] - getCmpConsent: " + consentDataSource3.a, null)
        val source = if (consentDataSource3 == com.appodeal.consent.cache.c_2.c) {
            // The stack consent data is stored Base64-encoded
            consentPreferences1.a.getString("stack_consent_data", null)?.let {
                String(Base64.decode(it.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
            }
        } else {
            // Every other source is read directly, using the source's a as the preferences key.
            consentPreferences1.a.getString(consentDataSource3.a, null)
        }
        // Returns null when nothing is stored or the string is not valid JSON, because runCatching
        // absorbs the parse exception.
        return source?.let { runCatching { JSONObject(it) }.getOrNull() }
    }

    /**
     * Both jobs use UNDISPATCHED, so each runs on the caller's thread until its first suspension.
     * Variant 1 reaches that point before variant 2 starts. Only the second Job is returned, so
     * the first one can be cancelled only through the scope.
     */
    private fun runCase7(scope: CoroutineScope): Any {
        val eISetupCoroutine2 = secondArg as DataSource
        val iMProviderCallEndpointMVInfo6 = thirdArg as DataSink
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = DatabaseCoroutine(eISetupCoroutine2, iMProviderCallEndpointMVInfo6, null, 1))
        return scope.launch(start = CoroutineStart.UNDISPATCHED, block = DatabaseCoroutine(eISetupCoroutine2, iMProviderCallEndpointMVInfo6, null, 2))
    }

    /**
     * Looks up the target by the id in the second argument. A missing target and a non-Startable
     * target are each reported under "start". A Startable target gets a TargetAction, mode 2 with
     * the third argument, posted to the main thread.
     */
    private fun runCase8(): Any {
        val adType2 = secondArg as String
        val moduleController3 = firstArg as TargetController
        val `object` = moduleController3.findTarget(adType2)
        if (`object` == null) {
            TargetController.reportMissing(moduleController3, "start", adType2)
        } else if (`object` is Startable) {
            val runnable4 = TargetAction(2, `object`, thirdArg as String)
            MainThread.post(runnable4)
        } else {
            TargetController.reportWrongType(moduleController3, "start", adType2, "Startable")
        }
        return Unit
    }

    /**
     * Launches a SuspendTaskLambda for the handler and UUID in the receiver scope and returns its
     * Job.
     */
    private fun runCase9(scope: CoroutineScope): Any {
        val closeAd1 = secondArg as IdHandler
        val bannerAd2 = thirdArg as UUID
        val onImpression4 = SuspendTaskLambda(closeAd1, bannerAd2, null, 14)
        return scope.launch(block = onImpression4)
    }

    /**
     * The presenter is cast to DefaultAdPresenter to read its state, so any other AdPresenter
     * implementation throws here.
     */
    private fun runCase10(): Any {
        val callback3 = secondArg as Activity
        val callback2 = thirdArg as (() -> Unit)?
        val lambda1 = firstArg as AdPresenter
        val offerwall = (lambda1 as DefaultAdPresenter).stateStore.state.value == PresenterState.IDLE
        // When the presenter is idle, it shows with no callback, updates settings to false, and
        // runs the callback right after show returns. Otherwise the callback goes to show and runs
        // only when the presenter calls it. A null callback is skipped on both paths.
        if (offerwall) {
            AdPresenter.show(lambda1, callback3, null, 2)
            AdSettings.update(false)
            callback2?.invoke()
        } else {
            AdPresenter.show(lambda1, callback3, { callback2?.invoke() }, 4)
        }
        return Unit
    }

    /**
     * A non-null controller prepares and renders its creative. A null controller makes the
     * listener in the second argument report PENDING_IMPRESSION_ERROR for the impression in the
     * third argument.
     */
    private fun runCase11(): Any {
        val error2 = firstArg as ImpressionController?
        if (error2 != null) {
            val abstractStatisticsCollect3 = error2.unit as AdUnit
            // The state becomes LOADING before any check runs, so the error paths below also start
            // from LOADING.
            error2.state = LoadState.LOADING
            val abstractUniversalRequest2 = abstractStatisticsCollect3.content
            val appodealFileUtils1 = abstractUniversalRequest2.storage.paths.cacheDir as File?
            var disableBannerContainer8: ImpressionError? = null
            if (appodealFileUtils1 == null) {
                ViewLog.error("External Storage path is unavailable or media not mounted", null)
                disableBannerContainer8 = ImpressionError.ERROR_LOADING_WEB_VIEW
            } else {
                abstractUniversalRequest2.baseUrl = "file://" + appodealFileUtils1.absolutePath + "/"
                val template = abstractUniversalRequest2.template
                // A null template passes this check. Only a non-null empty template is treated as
                // an error.
                if (template != null && template.isEmpty()) {
                    ViewLog.error("Empty template being passed in the response", null)
                    disableBannerContainer8 = ImpressionError.ERROR_DISPLAYING_VIEW
                }
            }
            // Without an error, the creative renders. With an error, an active display routes to
            // controller.onError, and only an inactive display passes the specific error to fail.
            if (disableBannerContainer8 == null) {
                error2.render()
            } else if ((error2.visibility as DisplayCheck).isActive()) {
                abstractStatisticsCollect3.display.controller.onError()
            } else {
                error2.fail(disableBannerContainer8)
            }
        } else {
            (secondArg as ImpressionListener).onImpressionFailed(thirdArg as Impression, ImpressionError.PENDING_IMPRESSION_ERROR)
        }
        return Unit
    }

    /**
     * The third argument fills the primary list and the second argument fills the secondary list.
     * The order is reversed from the argument positions, and each list is wrapped in DataLoaded.
     */
    private fun runCase12(): Any {
        val vfSuspended1 = firstArg as AppListModel
        (vfSuspended1.primaryListState as MutableState<Any?>).value = DataLoaded(thirdArg as List<*>)
        (vfSuspended1.secondaryListState as MutableState<Any?>).value = DataLoaded(secondArg as List<*>)
        return Unit
    }

    /**
     * Dispatches one event. The event type is put in front of the parameters, the animation
     * interceptor is checked, and if the event is not intercepted, the tasks registered for that
     * type run.
     */
    private fun runCase13(): Any {
        val dispatcher = firstArg as EventDispatcher
        val interceptor = dispatcher.interceptor as AdAnimationEventInterceptor
        val params = secondArg as Array<Any?>
        // Works on a mutable copy, so inserting the type at index 0 leaves the params array
        // unchanged. Later code still reads params[0] as the first original parameter.
        val eventList = params.asList().toMutableList()
        val eventType = thirdArg as EventType
        eventList.add(0, eventType)
        val viewRegistry = interceptor.viewRegistry
        val firstItem = eventList.getOrNull(0)
        var viewId: Any? = null
        // An event is intercepted when the current view or the event's view has an active animation entry
        val intercepted = if (firstItem is EventType && eventList.getOrNull(1).also { viewId = it } is Int &&
            AdAnimationEventInterceptor.interceptedTypes.contains(firstItem)
        ) {
            // A current view id of -1 means there is no current view, and the lookup is skipped.
            // With id 5 and an active entry under 5, the event is intercepted whatever view it
            // names.
            val currentActive = (interceptor.currentViewId.invoke() as Int?)
                ?.takeIf { it != -1 }
                ?.let { ((viewRegistry.d as ConcurrentHashMap<*, *>)[it] as AnimationEntry?)?.active?.get() } == true
            // The event's view id is the original params[0], which the condition above has already
            // checked to be an Int. For params [7] with an active entry under 7, the event is
            // intercepted and no tasks run.
            val targetActive =
                ((viewRegistry.d as ConcurrentHashMap<*, *>)[(viewId as Number).toInt()] as AnimationEntry?)?.active?.get() == true
            val result = currentActive || targetActive
            EventLog.debug("AdAnimationEventInterceptor", false, "Intercept result=$result; eventType=$firstItem; viewId=$viewId")
            result
        } else {
            false
        }
        if (!intercepted) {
            // A type with no registered tasks, or an empty task list, does nothing.
            val tasks = ((dispatcher.tasksByType as Map<*, *>)[eventType] as List<EventTaskParams>?)?.takeIf { it.isNotEmpty() }
            if (tasks != null) {
                // Tasks without state groups always run, others only when one of their groups is active
                val activeTasks = tasks.filter { task ->
                    val filter = dispatcher.stateGroupFilter as StateGroupFilter
                    val stateGroups = task.stateGroups
                    val skip = if (stateGroups.isEmpty()) {
                        false
                    } else {
                        val groupNames = stateGroups.map { it.toString() }
                        val registry = filter.groups as StateGroupRegistry
                        // The group "default" always matches. The registry's active set is locked
                        // while it is checked, and the nested synchronized block re-enters the
                        // same monitor without blocking.
                        val matched = synchronized(registry.active) {
                            groupNames.isEmpty() || groupNames.any { group ->
                                synchronized(registry.active) {
                                    group == "default" || registry.active.contains(group)
                                }
                            }
                        }
                        !matched
                    }
                    !skip
                }
                // Each task runs inside its own try, so a task that throws is logged and the tasks
                // after it still run.
                for (task in activeTasks) {
                    val handler = dispatcher.taskHandler as EventTaskHandler
                    val actionContext = handler.actionContext as ActionContext
                    val action = task.action
                    val target = task.target
                    val value = task.value
                    try {
                        when (action) {
                            EventAction.Track -> handler.track(eventType, action, value)
                            EventAction.Open -> {
                                var url = value?.toString()
                                // When the task's value is null or empty, the first original event
                                // parameter is used as the URL instead.
                                if (TextUtils.isEmpty(url) && params.isNotEmpty()) {
                                    url = params[0]?.toString()
                                }
                                // A null or blank URL is reported as invalid and nothing is
                                // opened. Otherwise the listener is told before the opener is
                                // called.
                                if (url != null && !url.isBlank()) {
                                    handler.logAction(eventType, action, "%s", url)
                                    val controller = actionContext.controller as TargetController
                                    controller.listener?.onUrlOpen()
                                    UrlOpener.open(actionContext.context as Context, url, UrlOpenCallback(controller))
                                } else {
                                    EventTaskHandler.reportInvalid(eventType, action, "open url")
                                }
                            }
                            EventAction.NotifyOpen -> handler.notifyOpen(eventType, action, value, *params)
                            EventAction.Skip -> handler.skip(eventType, action)
                            EventAction.Close -> handler.close(eventType, action)
                            EventAction.Mute -> handler.mute(eventType, action, target, *params)
                            EventAction.UnMute -> handler.unmute(eventType, action, target, *params)
                            EventAction.Repeat -> {
                                handler.logAction(eventType, action, "target - %s", target)
                                val controller = actionContext.controller as TargetController
                                val scopes = controller.scopes
                                // Repeat, and the UnlockVisibility and SimulateClick cases below,
                                // launch a TargetCoroutine on the main dispatcher with variants 0,
                                // 2 and 1.
                                scopes.scope().launch(scopes.dispatchers.main(), block = TargetCoroutine(controller, target, null, 0))
                            }
                            EventAction.Show -> handler.show(eventType, action, target, *params)
                            EventAction.Hide -> handler.hide(eventType, action, target, *params)
                            EventAction.Progress -> handler.progress(eventType, action, target, *params)
                            EventAction.Schedule -> handler.schedule(eventType, action, target, value)
                            // A Start task with a null value is skipped without logging.
                            EventAction.Start -> if (value != null) {
                                val startValue = value.toString()
                                handler.logAction(eventType, action, "target - %s, value - %s", target, startValue)
                                val controller = actionContext.controller as TargetController
                                val scopes = controller.scopes
                                // Reuses case 8 on the main dispatcher. Controller, target id and
                                // value line up with runCase8's first, second and third arguments.
                                scopes.scope().launch(scopes.dispatchers.main()) {
                                    StartupCoroutine(8, controller, target, startValue).invoke(this)
                                }
                            }
                            EventAction.LockVisibility -> handler.lockVisibility(eventType, action, target, value, *params)
                            EventAction.UnlockVisibility -> {
                                handler.logAction(eventType, action, "target - %s", target)
                                val controller = actionContext.controller as TargetController
                                val scopes = controller.scopes
                                scopes.scope().launch(scopes.dispatchers.main(), block = TargetCoroutine(controller, target, null, 2))
                            }
                            EventAction.SimulateClick -> {
                                handler.logAction(eventType, action, "target - %s", target)
                                val controller = actionContext.controller as TargetController
                                val scopes = controller.scopes
                                scopes.scope().launch(scopes.dispatchers.main(), block = TargetCoroutine(controller, target, null, 1))
                            }
                            EventAction.OpenPrivacySheet -> {
                                val sheetValue = value?.toString()
                                if (sheetValue != null && !sheetValue.isBlank()) {
                                    // A blank value and a value that PrivacySheets does not
                                    // recognise are both reported as an invalid "value", and no
                                    // sheet is opened.
                                    val sheet = PrivacySheets.fromValue(sheetValue)
                                    if (sheet == null) {
                                        EventTaskHandler.reportInvalid(eventType, action, "value")
                                    } else {
                                        handler.logAction(eventType, action, "%s", sheetValue)
                                        (actionContext.controller as TargetController).listener?.onPrivacySheet(sheet)
                                    }
                                } else {
                                    EventTaskHandler.reportInvalid(eventType, action, "value")
                                }
                            }
                            // Actions not listed here fall to the else branch and are ignored.
                            EventAction.ToggleStateGroups -> handler.toggleStateGroups(eventType, action, value)
                            else -> Unit
                        }
                    } catch (throwable: Throwable) {
                        // Catches every Throwable, Errors included, and only logs it.
                        EventLog.error(throwable)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Launches a TaskContinuation, variant 26, for the loader and the state in the first
     * argument's scope.
     */
    private fun runCase14(): Any {
        val scope = firstArg as CoroutineScope
        val amazonBridge1 = secondArg as DataLoader
        val lock3 = thirdArg as MutableState<*>
        val loadPromptAction4 = TaskContinuation(amazonBridge1, lock3, null, 26)
        scope.launch(block = loadPromptAction4)
        return Unit
    }

    /**
     * Records each init-manager state as a diagnostics key, then updates the splash screen
     * depending on which kind of state arrived.
     */
    private fun runCase15(state: Any?): Any {
        val priceWithCurrency1 = state as InitManagerState
        Diagnostics.setKey("IS_INITIALIZED", priceWithCurrency1.toString())
        val isTaggedAsTracker6 = priceWithCurrency1 is Loading
        // Loading states are not logged to analytics. Every other state logs INIT_STATUS with
        // item_name "InitStatus" and the state's string as the value.
        if (!isTaggedAsTracker6) {
            val pushEvent8 = Firebase
            val firebaseAnalytics10 = pushEvent8.analytics
            val serviceExecTime11 = ParametersBuilder()
            val controllerId = "InitStatus"
            serviceExecTime11.param("item_name", controllerId)
            val proxyInternal = priceWithCurrency1.toString()
            serviceExecTime11.param("value", proxyInternal)
            firebaseAnalytics10.logEvent("INIT_STATUS", serviceExecTime11.bundle)
        }
        // Loading publishes its step and progress as a LoadingProgress on uiState.
        if (isTaggedAsTracker6) {
            val loading5 = priceWithCurrency1 as Loading
            val bannerBaseView6 = loading5.step
            val bannerBaseView7 = loading5.progress
            val init7 = LoadingProgress(bannerBaseView6, bannerBaseView7)
            (secondArg as SplashViewModel).uiState.value = init7
        } else if (priceWithCurrency1 is UserLocked) {
            val uI1 = (secondArg as SplashViewModel).events
            val rules3 = UserLockedEvent(priceWithCurrency1.id, priceWithCurrency1.message)
            // UserLocked sends a UserLockedEvent carrying the state's id and message.
            uI1.send(rules3)
        } else if (priceWithCurrency1 is Initialized) {
            val metaUI10 = thirdArg as Ref.BooleanRef
            // While the flag is true, the next Initialized state only clears the flag. With the
            // flag true, the first Initialized sends nothing and the second sends OpenMainEvent.
            if (metaUI10.element) {
                metaUI10.element = false
            } else {
                val uI13 = (secondArg as SplashViewModel).events
                val postInit14 = OpenMainEvent()
                uI13.send(postInit14)
            }
        } else if (priceWithCurrency1 is ErrorState) {
            val error7 = (secondArg as SplashViewModel).logger()
            val message13 = "Error state received: $priceWithCurrency1"
            val tag15 = error7.tag
            val hasHigherPriority = error7.config as LogConfig
            val value17 = hasHigherPriority.minSeverity
            // The message is logged only when the configured minimum severity compares less than
            // or equal to Info.
            val isHigherOrEqual = value17.compareTo(LogLevel.Info) <= 0
            if (isHigherOrEqual) {
                error7.log(LogLevel.Info, tag15, message13, null)
            }
            val uI18 = (secondArg as SplashViewModel).events
            // The error code is sent together with a RetryAction in an InitErrorEvent.
            val description2 = priceWithCurrency1.error.code
            val errorState21 = RetryAction()
            val rules22 = InitErrorEvent(description2, errorState21)
            uI18.send(rules22)
        } else {
            // Any other state is only logged at Error level. No event is sent, so the splash
            // screen stays as it is.
            val error25 = (secondArg as SplashViewModel).logger()
            val message27 = "Unexpected init manager state occurred in splash. State: $priceWithCurrency1"
            val tag29 = error25.tag
            val hasHigherPriority30 = error25.config as LogConfig
            val value32 = hasHigherPriority30.minSeverity
            val isHigherOrEqual33 = value32.compareTo(LogLevel.Error) <= 0
            if (isHigherOrEqual33) {
                error25.log(LogLevel.Error, tag29, message27, null)
            }
        }
        return Unit
    }

    /**
     * Passes the request's source, a new OpenCallback, the third argument and an EventError with
     * "Uri is null" to t on the second argument.
     */
    private fun runCase16(): Any {
        val outputStream1 = thirdArg as b0_2
        val channel2 = secondArg as g3_2
        val bridgeUtils3 = firstArg as OpenRequest
        val page4 = OpenCallback()
        val plugin6 = EventError("Uri is null")
        channel2.t(bridgeUtils3.source, page4, outputStream1, plugin6)
        return Unit
    }

    /**
     * Joins the prefix and value with no extra separator, so a null value logs as, for example,
     * "updateTcfTcString: null".
     */
    private fun logRegulator(function: String, storedString: String?) {
        logInternal("IABSharedPreference", function + storedString)
    }
}
