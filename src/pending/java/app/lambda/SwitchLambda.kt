/*
 * Packs many unrelated callbacks into a single Function1 object: invoke switches on caseId, casts
 * receiver and captured to the types that case expects, casts the incoming argument as well, and
 * runs that case's work. The twenty-nine numbered cases and the default cover font resolution with
 * a per-font cache, typeface cache upkeep, grid line and slot constraints, saveable state holders,
 * link styling and clipping, placing placeables, launching coroutines and SQL writes through DAO
 * adapters or prepared statements. No state is shared between calls; each result depends only on
 * the three values. A caller whose argument does not match the cast for the chosen case gets a
 * ClassCastException.
 */
package app.lambda

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Point
import android.os.Build

import app.async.SuspendBlock
import app.callbacks.ResultLambda
import app.collection.BoundedCache
import app.collection.SimpleMap
import app.common.RewardType
import app.common.StoreLauncher
import app.convert.StateConverters
import app.coroutines.CoroutineLauncher
import app.StartMode
import app.coroutines.TaskHandle
import app.coroutines.TaskHandleImpl
import app.db.AppProfileDao
import app.db.EntryDao
import app.dispatch.HandlerDispatcher
import app.dispatch2.AnnotatedRange
import app.dispatch2.LinkTarget
import app.dispatch2.ResultHolder
import app.effects.DisposeCallback
import app.entity.EntryRecord
import app.flow.ResultChannel
import app.flow.ResultSink
import app.graphics.LayerScope
import app.grid.GridLines
import app.holder.StateHolder
import app.interaction.InteractionHandle
import app.lazy.ItemSpan
import app.lazy.LineMeasurer
import app.links.LinkMeasureResult
import app.links.LinkPlacements
import app.links.LinkScope
import app.links.LinkState
import app.links.PathShape
import app.links.StyleScope
import app.model.SessionItem
import app.placement.Placeable
import app.placement.PlacementScope
import app.promo.DismissAction
import app.promo.OpenProAction
import app.promo.PromoAction
import app.promo.PromoHandler
import app.query.QueryResult
import app.res.ResourceFonts
import app.rewards.RewardViewModel
import app.room.DbUtils
import app.runnables.ResumeTask
import app.runtime.EffectScope
import app.runtime.ValueState
import app.runtime.ValueStateImpl
import app.saveable.SaveableRegistry
import app.saveable.SaveableStore
import app.session.SessionController
import app.session.SessionUpdateTask
import app.settings.SettingsRepository
import app.slots.SlotSizes
import app.sql.SqlConnection
import app.support.ActionLambda
import app.support.StateLambda
import app.tasks.ToggleTask
import app.units.ConstraintsBox
import app.units.OffsetBox
import app.util.FontUtils
import app.work.Dependency
import app.work.DependencyDao
import app.work.Preference
import app.work.PreferenceDao
import app.work.SystemIdInfo
import app.work.SystemIdInfoDao
import app.work.WorkName
import app.work.WorkNameDao
import app.work.WorkProgress
import app.work.WorkProgressDao
import app.work.query.WorkTag
import app.work.query.WorkTagDao
import app.workdata.DataCodec
import app.workspec.WorkData
import app.workspec.WorkState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import org.zaldetra.sdk.ads.banner.render.AdRendererImpl
import kotlinx.coroutines.CoroutineStart

/**
 * One callback object standing for several callbacks; [caseId] selects the behaviour,
 * [receiver] and [captured] are the values that behaviour works on.
 */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the case-15 callback that styles a link: the range becomes the receiver and the link
     * state the captured value.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: LinkScope, range: AnnotatedRange, state: LinkState) : this(15, range, state)

    /**
     * Side-effect cases return Unit. The others return a value: a font resolution result (0),
     * index/constraint pairs (3), the created line (4), a DisposeCallback (5, 14), a StateHolder
     * (6), the list adapter's result (10), the renderer helpers' results (20, 21) or
     * DbUtils.changedRows's result (27).
     */
    override fun invoke(result: Any?): Any? {
        return when (caseId) {
            // Case 0 resolves a typeface for the request. A FontListFamily is matched against its
            // own resource fonts, and any other family falls through to the platform typefaces
            // below. The argument is only cast here.
            0 -> {
                val resolver = receiver as FontResolver
                val request = captured as TypefaceRequest
                val onAsyncLoaded = result as Function1<*, *>
                val listAdapter = resolver.listAdapter
                val fontLoader = resolver.fontLoader
                val defaultTypeface = resolver.defaultTypeface
                val family = request.fontFamily
                // Stays null for families that are not a FontListFamily, which routes them to the
                // platform fallback after this block.
                var resolved: Any? = if (family !is FontListFamily) {
                    null
                } else {
                    val fonts = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    // An exact weight match is tried first. The condition compares each font's
                    // style with the requested style.
                    var matching: List<Any?> = fonts.filter { (it as ResourceFont).weight == weight && it.style == style }
                    // With no exact weight and style match, the search narrows to fonts of the
                    // requested style, or to all fonts if none has it, and then picks a weight by
                    // direction. An empty font list leaves both weights null and ends in an empty
                    // match.
                    if (matching.isEmpty()) {
                        val styleMatches = fonts.filter {
                            it as ResourceFont
                            it.style == style
                        }
                        val candidates: List<Any?> = if (styleMatches.isNotEmpty()) styleMatches else fonts
                        val target = weight.value
                        // The three branches choose which side of the requested weight to prefer,
                        // depending on whether it sits below NORMAL, above MEDIUM or between them.
                        if (weight.compareTo(Weight.NORMAL) < 0) {
                            // Lighter than normal: prefer the closest lighter weight
                            val (below, above) = closestWeights(candidates, target) { true }
                            // Example: a request for 300 with candidate weights 200 and 400 gives
                            // (200, 400), and the lighter 200 wins. The heavier one is used only
                            // when nothing lighter exists.
                            val chosen = below ?: above
                            // Keeps every candidate of the chosen weight. If nothing was chosen,
                            // no font compares equal to null and the list ends up empty.
                            matching = candidates.filter { (it as ResourceFont).weight == chosen }
                        } else if (weight.compareTo(Weight.MEDIUM) > 0) {
                            // Heavier than medium: prefer the closest heavier weight
                            val (below, above) = closestWeights(candidates, target) { true }
                            // Example: a request for 800 with candidates 600 and 900 gives (600,
                            // 900), and 900 wins. 600 is used only when nothing heavier exists.
                            val chosen = above ?: below
                            matching = candidates.filter { (it as ResourceFont).weight == chosen }
                        } else {
                            // Between normal and medium: search weights up to medium first, then from medium up
                            val (below, above) = closestWeights(candidates, target) { it <= Weight.MEDIUM.value }
                            // The first pass only sees weights up to MEDIUM's value and prefers
                            // the next heavier of them, falling back to the closest lighter one.
                            val chosen = above ?: below
                            matching = candidates.filter { (it as ResourceFont).weight == chosen }
                            // Reached only when no candidate is at or below MEDIUM. The second
                            // pass looks at weights from MEDIUM up and again prefers the heavier
                            // side.
                            if (matching.isEmpty()) {
                                val (lower, upper) = closestWeights(candidates, target) { it >= Weight.MEDIUM.value }
                                val fallback = upper ?: lower
                                matching = candidates.filter { (it as ResourceFont).weight == fallback }
                            }
                        }
                    }
                    // The lookup below is keyed by CacheKey(font), not by the whole request, so
                    // requests that match the same font share one load.
                    val cache = listAdapter.cache
                    val pair: Pair<List<*>?, Any?>
                    // Only the first matching font is used, even when several fonts share the
                    // chosen weight and style.
                    if (matching.size > 0) {
                        val font = matching[0] as ResourceFont
                        var loaded: Any? = null
                        var cached = false
                        // The success cache is checked first under the cache lock, and the failure
                        // cache only on a miss there.
                        synchronized(cache.lock as io.sentry.hints.i_2) {
                            val key = CacheKey(font)
                            var entry = (cache.successCache as BoundedCache).get(key) as CacheEntry?
                            if (entry == null) {
                                entry = (cache.failureCache as SimpleMap).get(key) as CacheEntry?
                            }
                            // A failure-cache hit holds a null value but still counts as cached.
                            // Loading is not retried, and the default typeface is used further
                            // down.
                            if (entry != null) {
                                loaded = entry.value
                                cached = true
                            }
                        }
                        // The lock is not held during the resource read, so a slow load does not
                        // block lookups of other fonts.
                        if (!cached) {
                            loaded = try {
                                val context = fontLoader.context
                                if (font is ResourceFont) {
                                    // The `!!` turns a null from ResourceFonts.load into an
                                    // exception, which the catch below turns into the default
                                    // typeface.
                                    val typeface = ResourceFonts.load(context, font.resId)!!
                                    val settings = font.variationSettings
                                    // Variation settings are applied only on API 26 and later.
                                    // Older devices get the plain typeface.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        TypefaceVariations.applyVariations(typeface, settings, context)
                                    } else {
                                        typeface
                                    }
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                // The default typeface returned on failure is then cached under
                                // this font's key, in the success cache when it is non-null.
                                defaultTypeface.invoke(request)
                            }
                            val key = CacheKey(font)
                            // Non-null results go to the success cache. A null result is recorded
                            // in the failure cache so the next lookup short-circuits.
                            synchronized(cache.lock as io.sentry.hints.i_2) {
                                if (loaded == null) {
                                    (cache.failureCache as SimpleMap).put(key, CacheEntry(null))
                                } else {
                                    (cache.successCache as BoundedCache).put(key, CacheEntry(loaded))
                                }
                            }
                        }
                        // A null from either cache covers the cached-failure case by falling back
                        // to the default typeface.
                        val typeface = loaded ?: defaultTypeface.invoke(request)
                        // Fakes bold or italic when the loaded font's weight or style differs from
                        // the request, subject to request.fontSynthesis.
                        val synthesized = FontUtils.synthesize(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle)
                        pair = Pair(null, synthesized)
                    } else {
                        // No font survived matching, so the default typeface for the request is
                        // the answer.
                        pair = Pair(null, defaultTypeface.invoke(request))
                    }
                    val pending = pair.first
                    val initial = pair.second
                    if (pending == null) {
                        ImmutableResult(initial, true)
                    } else {
                        val asyncLoader = AsyncFontLoader(pending, initial, request, listAdapter.cache, onAsyncLoaded, fontLoader)
                        CoroutineLauncher.launch(listAdapter.asyncScope, null, CoroutineStart.UNDISPATCHED, SuspendBlock(16, asyncLoader, null), 1)
                        AsyncResult(asyncLoader)
                    }
                }
                // Platform fallback: a null or default family maps to createDefault, and a generic
                // family maps to createNamed with the requested weight and style.
                if (resolved == null) {
                    val typefaces = resolver.platformResolver.typefaces as PlatformTypefaces
                    val style = request.fontStyle
                    val weight = request.fontWeight
                    val fallback = if (family == null || family is DefaultFamily) {
                        ImmutableResult(typefaces.createDefault(weight, style), true)
                    } else if (family is GenericFamily) {
                        ImmutableResult(typefaces.createNamed(family, weight, style), true)
                    } else {
                        null
                    }
                    // Any other family type, for example one of an unsupported kind, cannot be
                    // resolved and throws.
                    resolved = fallback ?: throw IllegalStateException("Could not load font")
                }
                resolved
            }
            // Case 1 updates the typeface result cache after a resolution. Results for which
            // isCacheable() is true are stored under the request, and the rest remove any earlier
            // entry so a stale result is not served.
            1 -> {
                val cache = receiver as io.sentry.internal.debugmeta.c_2
                val request = captured as TypefaceRequest
                val typefaceResult = result as TypefaceResult
                synchronized(cache.c as io.sentry.hints.i_2) {
                    if (typefaceResult.isCacheable()) {
                        (cache.d as BoundedCache).put(request, typefaceResult)
                    } else {
                        (cache.d as BoundedCache).remove(request)
                    }
                }
                Unit
            }
            // Case 2 launches a SessionUpdateTask in the controller's scope with the item and the
            // received Long, and returns without waiting for it.
            2 -> {
                val controller = receiver as SessionController
                val item = captured as SessionItem
                val value = result as Long
                CoroutineLauncher.launch(controller.scope, null, null, SessionUpdateTask(item, controller, value, null), 3)
                Unit
            }
            // Case 3 pairs each item of a grid line with slot constraints. Example: firstIndex 10
            // and spans 1, 2, 1 give (10, constraintsFor(0, 1)), (11, constraintsFor(1, 2)), (12,
            // constraintsFor(3, 1)), because start accumulates the spans.
            3 -> {
                val lines = receiver as GridLines
                val slots = captured as SlotSizes
                val line = lines.lineConfiguration(result as Int)
                var index = line.firstIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, ConstraintsBox>>(spans.size)
                var start = 0
                for (i in 0 until spans.size) {
                    // toInt keeps only the low 32 bits of the packed Long, which is where the span
                    // count is read from.
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    list.add(Pair(index, ConstraintsBox(slots.constraintsFor(start, span))))
                    index++
                    start += span
                }
                list
            }
            // Case 4 asks the measurer to create the line at the given index, covering its whole
            // span from slot 0, with the measurer's main-axis spacing.
            4 -> {
                val slots = receiver as SlotSizes
                val measurer = captured as LineMeasurer
                val lineIndex = result as Int
                val lines = slots.lines as GridLines
                val slotsPerLine = lines.slotsPerLine
                val span = lines.spanOf(lineIndex)
                measurer.createLine(lineIndex, 0, span, slots.constraintsFor(0, span), measurer.mainAxisSpacing)
            }
            // Case 5 registers the key in the holder's registry and returns DisposeCallback(3,
            // holder, key) as the effect's result. The effect scope argument is only cast.
            5 -> {
                val holder = receiver as StateHolder
                val key = captured
                result as EffectScope?
                holder.registry.register(key)
                DisposeCallback(3, holder, key)
            }
            // Case 6 builds a StateHolder from the store, the map of saved states passed in and
            // the registry.
            6 -> {
                val store = receiver as SaveableStore
                val registry = captured as SaveableRegistry
                val states = result as Map<*, *>
                StateHolder(store, states, registry)
            }
            // Case 7 removes the pending ResumeTask from the dispatcher's Android Handler,
            // whatever throwable (or null) arrives, so the task cannot run afterwards.
            7 -> {
                val dispatcher = receiver as HandlerDispatcher
                val task = captured as ResumeTask
                result as Throwable?
                dispatcher.handler.removeCallbacks(task)
                Unit
            }
            // Case 8 writes each item of the list into the `a_p` table with INSERT OR REPLACE. A
            // row with the same key is replaced rather than causing a conflict. A null list writes
            // nothing.
            8 -> {
                val dao = receiver as AppProfileDao
                val items = captured as List<*>?
                val connection = result as SqlConnection
                val adapter = dao.adapter
                val iterable: Iterable<*>? = items
                if (iterable != null) {
                    // One prepared statement is reused for every row: bind, step, then reset
                    // before the next bind. `use` closes it even if a step throws.
                    connection.prepare("INSERT OR REPLACE INTO `a_p` (`cache`,`v`,`ab`,`isw`,`rsw`,`bsw`,`tags`,`ea`) VALUES (?,?,?,?,?,?,?,?)").use { statement ->
                        for (item in iterable) {
                            // Null elements are skipped and do not stop the loop.
                            if (item != null) {
                                adapter.bind(statement, item)
                                statement.step()
                                statement.reset()
                            }
                        }
                    }
                }
                Unit
            }
            // Case 9 runs the DAO's adapter with this connection and record and returns Unit.
            9 -> {
                val dao = receiver as EntryDao
                val record = captured as EntryRecord
                val connection = result as SqlConnection
                dao.adapter.execute(connection, record)
                Unit
            }
            // Case 10 passes the whole, possibly null, list to the list adapter and returns
            // whatever executeAll returns.
            10 -> {
                val dao = receiver as EntryDao
                val items = captured as List<*>?
                val connection = result as SqlConnection
                dao.listAdapter.executeAll(connection, items)
            }
            // Case 11 asks the view model's ad shower to show an ad in the activity, passing two
            // callbacks built from the view model and the reward type.
            11 -> {
                val viewModel = receiver as RewardViewModel
                val activity = captured as Activity
                val rewardType = result as RewardType
                viewModel.adShower.show(activity, ActionLambda(viewModel, rewardType, activity, 14), ResultLambda(27, viewModel, rewardType))
                Unit
            }
            // Case 12 acts on a promo choice: DismissAction closes the handler's dialog, and
            // OpenProAction opens a fixed store listing from the activity.
            12 -> {
                val handler = receiver as PromoHandler
                val activity = captured as Activity
                val action = result as PromoAction
                if (action is DismissAction) {
                    handler.dialog.dismiss()
                } else {
                    if (action !is OpenProAction) {
                        // Any action type other than these two is rejected with an exception
                        // instead of being ignored.
                        throw androidx.fragment.app.h0_2(0)
                    }
                    StoreLauncher.openStore(activity, "com.cytabex.vpntube.pro")
                }
                Unit
            }
            // Case 13 places each link's placeable. A null result from placementsFor places
            // nothing.
            13 -> {
                val links = receiver as List<*>
                val measureResult = captured as LinkMeasureResult
                val placementScope = result as PlacementScope
                val placements = LinkPlacements.placementsFor(links, measureResult.items)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        val pair = placements[i] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        // The offset comes from a lambda called at placement time. A missing
                        // lambda places the item at packed offset 0L.
                        val offset = pair.second as Function0<*>?
                        PlacementScope.place(placementScope, placeable, if (offset != null) (offset.invoke() as OffsetBox).packed else 0L)
                    }
                }
                Unit
            }
            // Case 14 returns DisposeCallback(4, state, interaction) as the effect's result. The
            // scope argument is only cast.
            14 -> {
                val state = receiver as ValueState
                val interaction = captured as InteractionHandle
                result as EffectScope?
                DisposeCallback(4, state, interaction)
            }
            // Case 15 computes the link's current style from the interaction bits: 1 is focused, 2
            // hovered and 4 pressed. Styles are layered in that order, each accumulated style
            // calling merge with the next.
            15 -> {
                val range = receiver as AnnotatedRange
                val interaction = (captured as LinkState).interaction
                val styleScope = result as StyleScope
                val target = range.item as LinkTarget
                val style = target.styles()?.style
                // Example: intValue 5 sets bits 1 and 4, so the focused and pressed styles apply
                // and hovered stays null. The chain is then base.merge(focused), then
                // .merge(null), then .merge(pressed).
                var focused = if ((1 and interaction.intValue()) != 0) target.styles()?.focusedStyle else null
                if (style != null) {
                    focused = style.merge(focused)
                }
                var hovered = if ((2 and interaction.intValue()) != 0) target.styles()?.hoveredStyle else null
                if (focused != null) {
                    hovered = focused.merge(hovered)
                }
                val pressed = if ((4 and interaction.intValue()) != 0) target.styles()?.pressedStyle else null
                val merged = if (hovered != null) hovered.merge(pressed) else pressed
                // The merged style is handed to a StateLambda through the observer, and the
                // returned handle is kept on the style scope.
                styleScope.handle = styleScope.observer.observe(StateLambda(Ref.BooleanRef(), range, merged, 11))
                Unit
            }
            // Case 16 clips the drawing layer to the link's text path, with the path shifted so
            // that the link's top-left corner sits at the origin.
            16 -> {
                val scope = receiver as LinkScope
                val range = captured as AnnotatedRange
                val layer = result as LayerScope
                val text = scope.text
                val layoutState = scope.layoutState
                // The layout is used only when its input text equals the scope's current text. A
                // layout built for other text would give wrong bounds, so no clip is set in that
                // case.
                val layout = (layoutState as ValueStateImpl).value as ResultHolder?
                val pathHolder = if (text == layout?.input?.text) {
                    val current = layoutState.value as ResultHolder?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        // A null visible range means no part of the link is laid out, and nothing
                        // is clipped.
                        val visible = LinkScope.visibleRange(range, current)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            val holder = current.pathForRange(start, end)
                            val firstBounds = current.boundsOf(start)
                            val last = end - 1
                            val lastBounds = current.boundsOf(last)
                            // If the first and last characters share a line, left is the smaller
                            // of their left edges. Otherwise the link wraps and left is 0.
                            // Example: lefts 40 and 12 on one line with top 30 give
                            // setTranslate(-12, -30).
                            val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(last)) Math.min(lastBounds.left, firstBounds.left) else 0.0f
                            val top = firstBounds.top
                            val existing = holder.matrix
                            // The holder's matrix is created once and reset on later calls instead
                            // of being reallocated.
                            if (existing == null) {
                                holder.matrix = Matrix()
                            } else {
                                existing.reset()
                            }
                            // Move the link's path so that its top-left corner sits at the origin
                            holder.matrix!!.setTranslate(-left, -top)
                            // The path is transformed in place, so the holder's path itself is
                            // moved.
                            holder.path.transform(holder.matrix!!)
                            holder
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Shape and clip are set only when a path was built. Otherwise the layer is left
                // as it was.
                if (pathHolder != null) {
                    val shape = PathShape(pathHolder)
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                Unit
            }
            // Case 17 places two lists: pairs with a fixed packed offset first, then pairs whose
            // offset lambda is called at placement time (0L when the lambda is null). Either list
            // may be null.
            17 -> {
                val placed = receiver as List<*>?
                val deferred = captured as List<*>?
                val placementScope = result as PlacementScope
                if (placed != null) {
                    for (i in 0 until placed.size) {
                        val pair = placed[i] as Pair<*, *>
                        PlacementScope.place(placementScope, pair.first as Placeable, (pair.second as OffsetBox).packed)
                    }
                }
                if (deferred != null) {
                    for (i in 0 until deferred.size) {
                        val pair = deferred[i] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val offset = pair.second as Function0<*>?
                        PlacementScope.place(placementScope, placeable, if (offset != null) (offset.invoke() as OffsetBox).packed else 0L)
                    }
                }
                Unit
            }
            // Case 18 cancels the job and then offers the query result to the channel. The cancel
            // comes first, so the result is sent after the job has been cancelled.
            18 -> {
                val job: TaskHandle = receiver as TaskHandleImpl
                val sink = captured as ResultSink
                val queryResult = result as QueryResult
                job.cancel(null)
                (sink as ResultChannel).offer(queryResult)
                Unit
            }
            // Case 19 launches a ToggleTask in the given scope with the settings repository and
            // the received flag, without waiting for it.
            19 -> {
                val scope = receiver as CoroutineScope
                val settings = captured as SettingsRepository
                val enabled = result as Boolean
                CoroutineLauncher.launch(scope, null, null, ToggleTask(settings, enabled, null, 0), 3)
                Unit
            }
            // Case 20 forwards the renderer, the captured activity and the received, possibly
            // null, activity to the renderer's helper and returns its result.
            20 -> {
                AdRendererImpl.a(receiver as AdRendererImpl, captured as Activity, result as Activity?)
            }
            // Case 21 forwards the renderer, the captured callback and the received, possibly
            // null, point to the renderer's helper.
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val onPoint = captured as Function0<Unit>
                AdRendererImpl.e(receiver as AdRendererImpl, onPoint, result as Point?)
            }
            // Cases 22 to 26 and the default each run their DAO's adapter with the connection and
            // the captured entity, and return Unit.
            22 -> {
                val dao = receiver as DependencyDao
                val entity = captured as Dependency
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
            23 -> {
                val dao = receiver as PreferenceDao
                val entity = captured as Preference
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
            24 -> {
                val dao = receiver as SystemIdInfoDao
                val entity = captured as SystemIdInfo
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
            25 -> {
                val dao = receiver as WorkNameDao
                val entity = captured as WorkName
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
            26 -> {
                val dao = receiver as WorkProgressDao
                val entity = captured as WorkProgress
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
            // Case 27 sets the state column of the workspec row with the given id. The state is
            // stored as the converter's Int, widened to Long for bindLong.
            27 -> {
                val state = receiver as WorkState
                val id = captured as String
                val connection = result as SqlConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    statement.bindLong(1, StateConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // Returns DbUtils.changedRows for this connection after the update step, so
                    // the caller sees how many rows the update changed.
                    DbUtils.changedRows(connection)
                } finally {
                    // The statement is closed in finally, even if binding or stepping throws.
                    statement.close()
                }
            }
            // Case 28 stores the work output for the given id as a blob serialized by DataCodec,
            // closing the statement in finally.
            28 -> {
                val output = receiver as WorkData
                val id = captured as String
                val connection = result as SqlConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    statement.bindBlob(1, DataCodec.toByteArray(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Every caseId not matched above, including negative or larger values, lands here
                // and is handled as a WorkTag write.
                val dao = receiver as WorkTagDao
                val entity = captured as WorkTag
                val connection = result as SqlConnection
                dao.adapter.execute(connection, entity)
                Unit
            }
        }
    }

    /**
     * Finds the closest accepted weights below and above [target]; an exact match fills both.
     */
    private fun closestWeights(candidates: List<Any?>, target: Int, accept: (Int) -> Boolean): Pair<Weight?, Weight?> {
        // Scans all candidates without needing them sorted. Example: weights 300, 500, 700 with
        // target 400 give below 300 and above 500. A later 700 does not replace 500, because only
        // a closer heavier weight does.
        var below: Weight? = null
        var above: Weight? = null
        for (i in 0 until candidates.size) {
            val candidate = (candidates[i] as ResourceFont).weight
            val value = candidate.value
            // Weights the predicate rejects are ignored entirely and can never be chosen.
            if (!accept(value)) {
                continue
            }
            if (value < target) {
                if (below == null || value > below.value) {
                    below = candidate
                }
            } else if (value <= target) {
                below = candidate
                above = candidate
                break
            } else if (above == null || value < above.value) {
                above = candidate
            }
        }
        return Pair(below, above)
    }
}
