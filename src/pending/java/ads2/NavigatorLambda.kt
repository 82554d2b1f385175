/*
 * Bundles many unrelated small callbacks into one Function1 class whose integer switchId picks the
 * behaviour: 27 numbered branches (0 to 26) plus a fallback for every other id. Each instance
 * fixes target and payload at construction, and invoke casts them, together with the argument it,
 * to the types its branch expects. A wrong switchId or mismatched captured values surface as
 * ClassCastException only when invoke runs. Branches cover navigator cleanup and transitions,
 * paging load states, screen-replay masking, replay segment handling, future completion, pointer
 * dispatch, inset rulers, ad callbacks, component-callback registration, frame callbacks, focus
 * search, composition content, popups, lifecycle bridging and placement. navigatorItemsEffect
 * builds branch 0 with a navigator and its item list.
 */
package ads2

import actions.PairAction
import aderror.AdError
import adsdk.AdEventInfo
import adsdk.AdEventListener
import adsdk.AdModel
import adsdk.AdUnitController
import adsdk.AdViewSettings
import adsdk.CallbackLogger
import adsdk.Logger
import adsdk.NativeAdContainer
import adsdk.ViewBinder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import animation.AnimatedScope
import animation.ContentTransform
import callbacks.MergedCallback
import composables.ComposableLambda
import disposal.LifecycleDisposeCallback
import app.dispose.CleanupHandle
import files.FileUtils
import futures.Completer
import geometry.Vector
import interop.DispatchStateHolder
import io.LayoutChangeListener
import io.sentry.android.replay.capture.i_2
import io.sentry.android.replay.capture.k_2
import io.sentry.android.replay.s_2
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import jobs.DeferredResult
import kotlin.jvm.internal.Lambda
import layout.CutoutRulers
import layout.InsetsValuesHolder
import layout.Placeable
import layout.PlacementScope
import layout.RulerProviderNode
import layout.RulerValues
import layout.SideRulers
import lifecycle.LifecycleOwner
import lifecycle.LifecycleState
import listutil.Lists
import loadstate.LoadStateCollection
import app.filter.Navigator
import nodes.RulerScope
import nodes.UpdatableNode
import nodes.WeakRef
import observer.ObservedScope
import paging.CombinedStates
import paging.LoadStates
import paging.LoadType
import paging.TransitionFactory
import platform.CompositionContent
import platform.ConfigurationCallbacks
import platform.FrameCallbackWrapper
import platform.FrameClock
import platform.MemoryCallbacks
import platform.PlatformHost
import platform.ScopedRegistry
import platform.ViewFinder
import platform.ViewIdMatcher
import platform.ViewTreeOwners
import platform.WrappedComposition
import pointer.DispatchState
import pointer.PointerFilter
import popup.PopupDisposeResult
import popup.PopupLayout
import popup.PositionProvider
import runtime.Composer
import runtime.MutableValueState
import runtime.UiDispatcher
import saveable.StateRegistry
import app.ui2.BaseScreen
import screenlifecycle.LifecycleBridge
import screenlifecycle.LifecycleBridgeObserver
import screenlifecycle.NoOpAction
import stack.StackEvent
import unit.IntOffsets
import zindex.LayerModifierNode
import zindex.ZIndexModifierNode

/**
 * Function object shared by several call sites: [switchId] selects the behaviour,
 * while [target] and [payload] carry the values captured at construction time.
 */
class NavigatorLambda(val switchId: Int, val target: Any?, val payload: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Maps to branch 4 with the recorder as target and the canvas as payload; the list argument is
     * accepted but not kept.
     */
    constructor(recorder: s_2, list: ArrayList<*>, canvas: Canvas) : this(4, recorder, canvas)
    /**
     * Maps to branch 2, so the navigator becomes target and the factory becomes payload, reversing
     * the parameter order.
     */
    constructor(transitionFactory: TransitionFactory, navigator: Navigator) : this(2, navigator, transitionFactory)

    /**
     * The result type depends on the branch: a handle, state, transform, Boolean, or Unit.
     * Branches 4 and 21 return straight out of invoke.
     */
    override fun invoke(it: Any?): Any? {
        // Ids 0 to 26 are matched explicitly; any other value, including negative ones, falls
        // through to the layer placement in the else branch.
        return when (switchId) {
            0 -> {
                // Ignores the argument and returns a cleanup handle holding the navigator and the
                // list captured when the effect was set up.
                CleanupHandle(1, target as Navigator, payload as List<*>)
            }
            1 -> {
                // A null argument is allowed: both source and mediator then come out as defaults
                // or null instead of failing.
                val gState = it as CombinedStates?
                val loadType = target as LoadType
                // With no combined state, the copy starts from LoadStates.IDLE.
                val stateValue = gState?.source ?: LoadStates.IDLE

                // The enum match is exhaustive, so each load type yields exactly one copyWith call
                // with its own code.
                val a0LoadState = when (loadType) {
                    LoadType.APPEND -> LoadStates.copyWith(stateValue, 3)
                    LoadType.PREPEND -> LoadStates.copyWith(stateValue, 5)
                    LoadType.REFRESH -> LoadStates.copyWith(stateValue, 6)
                }
                val a0Mediator = gState?.mediator
                // The payload collection is combined with the original combined state, the rebuilt
                // load state, and the untouched mediator.
                LoadStateCollection.combine(payload as LoadStateCollection, gState, a0LoadState, a0Mediator)
            }
            2 -> {
                // The factory is applied first, so its transform is computed even though only
                // parts of it are reused below.
                val animatedScope = it as AnimatedScope
                val transform = (payload as TransitionFactory).invoke(animatedScope) as ContentTransform

                val nav = target as Navigator
                // The cast requires lastEvent to hold a non-null StackEvent; resetNavigator sets
                // it to Idle.
                val navState = nav.stackState.lastEvent.value as StackEvent
                // The screen on the side the transition runs from is only type-checked.
                when (navState) {
                    // Pop and Replace select the target screen; every other event, including Idle,
                    // selects the initial screen. A screen of another type makes the cast fail.
                    StackEvent.Pop, StackEvent.Replace -> animatedScope.targetState() as BaseScreen
                    else -> animatedScope.initialState() as BaseScreen
                }

                val enter = transform.enter
                val exit = transform.exit
                // The zIndex state is read once here, so the returned transform carries that value
                // fixed.
                val zIndex = transform.zIndex.floatValue()

                // Returns a new transform with the factory's enter, exit and size transform,
                // differing only in holding the read zIndex.
                ContentTransform(enter, exit, zIndex, transform.sizeTransform)
            }
            3 -> {
                val view = target as View
                // Detaches the captured listener from the captured view; the argument is not used.
                view.removeOnLayoutChangeListener(payload as LayoutChangeListener)
                Unit
            }
            4 -> {
                val node = it as io.sentry.android.replay.viewhierarchy.f_2
                val recorder = target as s_2
                val e: Rect? = node.e
                // Masking runs only when node.d is set and both node.a and node.b are positive;
                // otherwise the branch still returns true.
                if (node.d && node.a > 0 && node.b > 0) {
                    if (e == null) {
                        // Returns false only for a node that passes the checks above but has no
                        // rectangle.
                        return false
                    }

                    val textRects: List<Rect>
                    val textColor: Int
                    // The node type decides the rectangles to paint and their colour, with black
                    // for any other node type.
                    when (node) {
                        is io.sentry.android.replay.viewhierarchy.d_2 -> {
                            textRects = Lists.of(e)
                            // The bitmap is drawn from the node's rectangle after mapping it
                            // through recorder.l's matrix.
                            val bitmap = recorder.j_3
                            val destRect = Rect(e)
                            val tmpRectF = RectF(destRect)
                            (recorder.l.value as Matrix).mapRect(tmpRectF)
                            // Rounding writes the mapped float rectangle back into destRect as the
                            // source region for drawBitmap.
                            tmpRectF.round(destRect)
                            (recorder.k.value as Canvas).drawBitmap(bitmap, destRect, Rect(0, 0, 1, 1), null)
                            // The region is drawn into a 1×1 destination at the origin of
                            // recorder.k's canvas, then pixel (0, 0) of recorder.i's bitmap is
                            // read as the mask colour.
                            textColor = (recorder.i.value as Bitmap).getPixel(0, 0)
                        }
                        is io.sentry.android.replay.viewhierarchy.e_2 -> {
                            val wv = node.g
                            // Colour falls back in order: wv.i(), then node.h, then the fixed
                            // constant when both are null.
                            textColor = wv?.i() ?: node.h ?: -0x1000000
                            val textOffsetX = node.i
                            val textOffsetY = node.j
                            // Without wv the whole node rectangle is masked; with it one rectangle
                            // per line is built.
                            textRects =
                                if (wv == null) {
                                    Lists.of(e)
                                } else {
                                    val textLineBounds = mutableListOf<Rect>()
                                    val linesLength = wv.m()
                                    for (i in 0 until linesLength) {
                                        // Per line, textStart comes from wv.d at the index given
                                        // by wv.h for that line.
                                        val textStart = wv.d(i, wv.h(i)).toInt()
                                        val endAdjust = wv.o(i)
                                        var textEnd = wv.n(i)
                                        // The end index is shifted back by endAdjust and forward
                                        // by one when endAdjust is positive: textEnd 30 with
                                        // endAdjust 2 queries index 29, and with endAdjust 0
                                        // queries 30.
                                        var textEndOffset = wv.d(i, textEnd - endAdjust + (if (endAdjust > 0) 1 else 0)).toInt()
                                        // When the end value is 0 on a non-empty line, the index
                                        // steps back one and one is added to the value read there.
                                        if (textEndOffset == 0 && textEnd > 0) {
                                            textEnd--
                                            textEndOffset = wv.d(i, textEnd).toInt() + 1
                                        }
                                        val rectTop = wv.b(i)
                                        val rectBottom = wv.j(i)
                                        val newRect = Rect()
                                        // Example: e.left 10, textOffsetX 4 and textStart 20 give
                                        // left 34; with textEndOffset 80, right becomes 34 + 80 -
                                        // 20 = 94.
                                        newRect.left = e.left + textOffsetX + textStart
                                        newRect.right = newRect.left + textEndOffset - textStart
                                        // Vertical bounds follow the same pattern, using the
                                        // values from wv.b and wv.j for the line.
                                        newRect.top = e.top + textOffsetY + rectTop
                                        newRect.bottom = newRect.top + rectBottom - rectTop
                                        textLineBounds.add(newRect)
                                    }
                                    textLineBounds
                                }
                        }
                        else -> {
                            textRects = Lists.of(e)
                            textColor = Color.BLACK
                        }
                    }
                    // The rectangles and colour are paired before painting; the paint colour is
                    // set once for all rectangles.
                    val state = Pair(textRects, textColor)

                    (recorder.h.value as Paint).color = state.second

                    val canvas = payload as Canvas
                    for (rect in state.first) {
                        // Each rectangle is filled as a rounded rectangle with radius 10 in both
                        // directions on the captured canvas.
                        canvas.drawRoundRect(RectF(rect), 10f, 10f, recorder.h.value as Paint)
                    }
                    // The result of this call is not used here.
                    recorder.c.getReplayController()
                }
                // True is returned for painted nodes and for nodes skipped by the checks above.
                true
            }
            5 -> {
                val segment = it as k_2
                val captureStrategy = target as io.sentry.android.replay.capture.f_2
                val v = captureStrategy.v
                val s = captureStrategy.s
                // Drains the strategy's queue from the front, handing each entry to i_2.a with the
                // strategy's s.
                var pending = v.removeFirstOrNull() as i_2?
                while (pending != null) {
                    i_2.a(pending, s)
                    // The sleep follows every processed entry, including the last, so three queued
                    // entries block this thread for about 300 ms.
                    pending = v.removeFirstOrNull() as i_2?
                    Thread.sleep(100L)
                }

                // The new segment is handled only after the queue is empty, and only when it is an
                // i_2.
                if (segment is i_2) {
                    i_2.a(segment, s)
                    val callback = payload as androidx.fragment.app.s_2

                    val v1: Date = segment.a.v
                    // The callback receives the date read from the segment after i_2.a has run on
                    // it.
                    callback.invoke(v1)
                }
                Unit
            }
            6 -> {
                val t = it as io.sentry.rrweb.b_2
                // Keeps events whose c is at or after the target date in milliseconds; an equal
                // timestamp is kept.
                if (t.c >= (target as Date).time) {
                    @Suppress("UNCHECKED_CAST")
                    (payload as ArrayList<Any?>).add(t)
                }
                Unit
            }
            7 -> {
                val segment = it as k_2
                val captureStrategy = target as io.sentry.android.replay.capture.n_2

                // Only i_2 segments are handed to i_2.a; k(-1) and the file deletion run for every
                // segment.
                if (segment is i_2) {
                    i_2.a(segment, captureStrategy.s)
                }

                captureStrategy.k(-1)
                // The captured file is deleted after k(-1), whatever the segment type.
                FileUtils.delete(payload as File)
                Unit
            }
            8 -> {
                val error = it as Throwable?
                val completions = target as Completer
                // A null error means success, so the deferred result is read and set on the
                // completer.
                if (error != null) {
                    if (error is CancellationException) {
                        // The request is recorded before attempting to cancel, so it stays set
                        // even if the cancel fails.
                        completions.cancelRequested = true
                        val future = completions.future
                        // Cancels with interruption; the completer's references are cleared only
                        // when cancel reports success.
                        if (future != null && future.delegate.cancel(true)) {
                            completions.tag = null
                            completions.future = null
                            completions.cancellationFuture = null
                        }
                    } else {
                        // Any other failure is stored on the completer as its exception.
                        completions.setException(error)
                    }
                } else {
                    completions.set((payload as DeferredResult).getCompleted())
                }
                Unit
            }
            9 -> {
                val event = it as MotionEvent
                val filter = payload as PointerFilter
                // Only ACTION_DOWN decides the holder's dispatch state from the filter's Boolean
                // result; later events in the gesture leave it unchanged.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val holder = target as DispatchStateHolder
                    holder.state = if (filter.onTouchEvent.invoke(event) as Boolean) {
                        DispatchState.Dispatching
                    } else {
                        DispatchState.NotDispatching
                    }
                } else {
                    // Non-down events still reach the filter, but their result is ignored.
                    filter.onTouchEvent.invoke(event)
                }
                Unit
            }
            10 -> {
                val scope = it as RulerScope
                val providerNode = target as RulerProviderNode
                // With no provided rulers, the scope is neither activated nor given any values.
                if (providerNode.insetsState.providedRulers.count() > 0) {
                    scope.active = true
                    val coordinator = scope.coordinator
                    // Coordinates are read once and reused for the position, the size and the
                    // ruler bounds.
                    val w_ = coordinator.coordinates()
                    // The position is measured only while the offset still holds the unset marker.
                    if (IntOffsets.isEqual(scope.offset, 9223372034707292159L)) {
                        scope.offset = io.bidmachine.f1_2.N(w_.positionInRoot(0L))
                        scope.size = w_.size()
                    }
                    // Measurement is invalidated every run, not only when the position is first
                    // captured.
                    coordinator.layoutNode().measureDelegate.invalidate()
                    val size = w_.size()
                    val vec = (payload as InsetsValuesHolder).values
                    // The size packs two ints: 1080 in the high 32 bits and 2400 in the low 32
                    // give right 1080 and bottom 2400.
                    val right = (size shr 32).toInt()
                    val bottom = (size and 0xffffffffL).toInt()
                    for (property in androidx.compose.ui.layout.b_2.b) {
                        // Every property in the list must have an entry in the holder, otherwise
                        // the !! throws.
                        val placementState = vec.get(property)!! as RulerValues
                        val rulers = property as SideRulers
                        // Current and maximum insets are passed for every side; source and target
                        // insets are added only while animating is true.
                        androidx.compose.ui.layout.b_2.a(scope, rulers.current, placementState.currentInsets, right, bottom)
                        if (placementState.animating.value as Boolean) {
                            androidx.compose.ui.layout.b_2.a(scope, placementState.sourceRulers, placementState.sourceInsets, right, bottom)
                            androidx.compose.ui.layout.b_2.a(scope, placementState.targetRulers, placementState.targetInsets, right, bottom)
                        }
                        androidx.compose.ui.layout.b_2.a(scope, rulers.maximum, placementState.maximumInsets, right, bottom)
                    }
                    if (providerNode.insetsState.cutoutRects.isNotEmpty()) {
                        val nodeLayoutResultArray = providerNode.insetsState.cutoutRects
                        val content = nodeLayoutResultArray.content
                        val count = nodeLayoutResultArray.size
                        // Cutout rulers are looked up by the same index as the rectangles, so that
                        // list must have at least as many entries.
                        for (index in 0 until count) {
                            val rectState = content[index] as MutableValueState
                            val cutout = providerNode.insetsState.cutoutRulers.get(index) as CutoutRulers
                            val rect = rectState.value as Rect
                            // The four edges of each cutout rectangle are passed to the matching
                            // cutout rulers.
                            scope.provide(cutout.left(), rect.left)
                            scope.provide(cutout.top(), rect.top)
                            scope.provide(cutout.right(), rect.right)
                            scope.provide(cutout.bottom(), rect.bottom)
                        }
                    }
                }
                Unit
            }
            11 -> {
                // The node receives the sum of the incoming vector and the captured vector.
                val vector = it as Vector
                (target as UpdatableNode).update(vector.plus(payload as Vector))
                Unit
            }
            12 -> {
                val controller = it as AdUnitController
                val impression = controller.impressionTracker
                // Without an impression tracker only an error is logged; the success log below
                // runs in both cases.
                if (impression != null) {
                    val adObject = impression.ad as AdModel
                    val data = adObject.location
                    val params = adObject.size
                    // Tracks with the ad's location and its width and height, then flushes.
                    impression.track(data, params.width, params.height)
                    impression.flush()
                } else {
                    Logger.error("Missing impression on impression click success callback ", null)
                }
                (target as CallbackLogger).log("Url impression callback success: " + (payload as String))
                Unit
            }
            13 -> {
                val listener = it as AdEventListener
                val eventInfo = target as AdEventInfo
                // Forwards the captured event's ad type and location, plus the captured error, to
                // the listener.
                listener.onEvent(eventInfo.adType(), eventInfo.location(), payload as AdError)
                Unit
            }
            14 -> {
                // Builds a native ad container from the argument view and the captured binder and
                // settings.
                NativeAdContainer(it as View, target as ViewBinder, payload as AdViewSettings)
            }
            15 -> {
                val context = target as Context
                val callbacks = payload as ConfigurationCallbacks
                // Registers on the application context, not the captured context itself.
                context.applicationContext.registerComponentCallbacks(callbacks)
                // Returns a handle built from the same context and callbacks; branch 16 differs
                // only in its code and callback type.
                CleanupHandle(6, context, callbacks)
            }
            16 -> {
                val context = target as Context
                val callbacks = payload as MemoryCallbacks
                context.applicationContext.registerComponentCallbacks(callbacks)
                CleanupHandle(7, context, callbacks)
            }
            17 -> {
                // Wraps the state registry together with a merged callback built from the host.
                ScopedRegistry(target as StateRegistry, MergedCallback(payload as PlatformHost, 27))
            }
            18 -> {
                val registry = target as ScopedRegistry
                // The disposed flag and the entry walk share the same lock, so they happen as one
                // step.
                synchronized(registry.lock) {
                    registry.disposed = true
                    val refs = registry.entries
                    val content = refs.content
                    val count = refs.size
                    for (index in 0 until count) {
                        // Entries hold weak references, so scopes already collected are skipped.
                        val scope = (content[index] as WeakRef).get() as ObservedScope?
                        if (scope != null) {
                            val entry = scope.entry
                            if (entry != null) {
                                // Only scopes that still hold an entry are unregistered, and their
                                // entry field is cleared afterwards.
                                scope.unregister(entry)
                                scope.entry = null
                            }
                        }
                    }
                    registry.entries.clear()
                }
                // Observer cleanup runs after the lock is released, clearing the current handle
                // before disposing the registration.
                val stateObserver = (payload as PlatformHost).observer
                stateObserver.currentHandle.set(null)
                stateObserver.registration.dispose()
                Unit
            }
            19 -> {
                val clock = target as FrameClock
                val callback = payload as FrameCallbackWrapper
                synchronized(clock.lock) {
                    // Removes the wrapper from pending callbacks under the clock's lock; the
                    // argument is unused.
                    clock.pendingCallbacks.remove(callback)
                }
                Unit
            }
            20 -> {
                ((target as UiDispatcher).choreographer as Choreographer).removeFrameCallback(payload as FrameCallbackWrapper)
                Unit
            }
            21 -> {
                // The search starts at the argument view and moves to ancestors as needed.
                var view = it as View
                val root = target as View
                // The matcher targets the view's nextFocusForwardId.
                val matcher = ViewIdMatcher(view.nextFocusForwardId, 1)
                var found: View? = null
                var child: View? = null
                // Searches upwards from the view until the root for the next forward focus target.
                while (true) {
                    // The previously visited child is passed along with each ancestor.
                    val candidate = ViewFinder.find(view, matcher, child)
                    // Climbing continues only while nothing is found, the root is not reached and
                    // the parent is a View.
                    if (candidate == null && view !== root) {
                        val parent = view.parent
                        if (parent != null && parent is View) {
                            child = view
                            view = parent
                            continue
                        }
                    } else {
                        // Reached when a candidate is found or the root is hit; otherwise found
                        // stays null.
                        found = candidate
                    }
                    // Compares by identity: true only when the found view is the captured view, or
                    // when neither exists.
                    return found === payload as View?
                }
            }
            22 -> {
                val owners = it as ViewTreeOwners
                @Suppress("UNCHECKED_CAST")
                val content = payload as Function2<Composer, Int, Unit>
                val composition = target as WrappedComposition
                // A disposed composition ignores new owners and content.
                if (!composition.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    // Content is stored before the lifecycle checks, so it is kept even when it is
                    // not applied now.
                    composition.lastContent = content
                    // On first use the lifecycle is recorded and the composition observes it.
                    if (composition.addedLifecycle == null) {
                        composition.addedLifecycle = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState.isAtLeast(LifecycleState.CREATED)) {
                        // Later calls apply content immediately only if the lifecycle is at least
                        // CREATED.
                        val original = composition.original
                        val compositionContent = CompositionContent(composition, content, 1)
                        original.setContent(ComposableLambda(1330788943, compositionContent, true))
                    }
                }
                Unit
            }
            23 -> {
                val popupLayout = target as PopupLayout
                popupLayout.setPositionProvider(payload as PositionProvider)
                // The provider is set before updatePosition so the new position uses it.
                popupLayout.updatePosition()
                // A fresh dispose result is returned for every call.
                PopupDisposeResult()
            }
            24 -> {
                val scope = it as PlacementScope
                val placeable = target as Placeable
                // zIndex is read from the captured transform at placement time.
                val zIndex = (payload as ContentTransform).zIndex.floatValue()
                val offset = 0L
                // Prepares the scope for this placeable before placeAt is called.
                PlacementScope.prepare(scope, placeable)
                // Places at the zero offset shifted by the placeable's own correction.
                placeable.placeAt(IntOffsets.add((offset and 0xffffffffL) or (offset shl 32), placeable.offsetCorrection), zIndex, null)
                Unit
            }
            25 -> {
                val bridge = target as LifecycleBridge
                // The saved state may be null and is passed on unchanged.
                val savedState = payload as Bundle?

                val owner = bridge.ownerRef.get() as LifecycleOwner?
                val onDispose: Function0<*>
                // A cleared owner reference leads to the no-op dispose action and no observer.
                if (owner != null) {
                    val observer = LifecycleBridgeObserver(bridge, savedState)
                    val lifecycle = owner.lifecycle
                    lifecycle.addObserver(observer)
                    // The dispose action is built from the same lifecycle and observer that were
                    // just added.
                    onDispose = PairAction(16, lifecycle, observer)
                } else {
                    onDispose = NoOpAction.INSTANCE
                }

                // Every event in EVENTS is dispatched to the registry whether or not an owner
                // exists.
                for (event in LifecycleBridge.EVENTS) {
                    LifecycleBridge.dispatch(bridge.registry, event)
                }

                // The returned callback carries the dispose action, the bridge and the saved
                // state.
                LifecycleDisposeCallback(onDispose, bridge, savedState)
            }
            26 -> {
                // Places at (0, 0) using the z-index read from the z-index node when invoked.
                PlacementScope.place(it as PlacementScope, target as Placeable, 0, 0, (payload as ZIndexModifierNode).zIndex, 4)
                Unit
            }
            else -> {
                // Same placement as branch 26, but the z-index comes from the layer node.
                PlacementScope.place(it as PlacementScope, target as Placeable, 0, 0, (payload as LayerModifierNode).zIndex, 4)
                Unit
            }
        }
    }
}
