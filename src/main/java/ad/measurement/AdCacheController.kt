/*
 * Packs several unrelated roles into one class, with the integer variant chosen by each
 * constructor deciding what the four untyped slots primary, secondary, tertiary and quaternary
 * hold. Every method casts these slots to the types its own variant stored, so a method called on
 * an instance built by another constructor throws on the cast. Annotation loading chains
 * instances: an array visitor collects element values, spawns nested-annotation children that
 * append back into its list on finish, and hands the result to an ArgumentCollector. The cache and
 * store variants guard one-time initialization with a Mutex and a completion flag checked both
 * before and after locking, while the animation variant keeps reusable output vectors in its spare
 * slots.
 */
@file:Suppress("UNCHECKED_CAST")

package ad.measurement

import animation.FloatSpec
import animation.VectorAnimationSpec
import animation.VectorLike
import annotations.AnnotationDescriptor
import auction.AuctionCallback
import caching.LazyValue
import callbacks.CompletionCallback
import collectors.ArgumentCollector
import constants.AnnotationValue
import constants.ClassLiteral
import constants.ClassValue
import constants.EnumValue
import constants.NormalClassValue
import constants.TypedArrayValue
import data.DataSource
import descriptors.ClassDescriptor
import descriptors.SourceElement
import descriptors.TypeAliasDescriptor
import deserialization.DeserializedClass
import dispatchers.CoroutineDispatchers
import domain.Interactor
import endpoints.VideoEvent
import functions.EnumEntryFunction
import grouping.Group
import app.data.DataHelpers
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lists.ListUtils
import loaders.AnnotationLoader
import lookup.ParameterLookup
import maps.SimpleMap
import members.MemberAnnotationCollector
import metadata.NameResolver
import names.ClassId
import names.Name
import pools.ObjectPool
import processing.RequestProcessor
import reporting.AdRecord
import scopes.CacheScope
import sockets.SocketSink
import sockets.SocketSource
import sources.SourceInfo
import specs.AdType2
import storage.CacheStorage
import store.InitTasksBlock
import store.Store
import store.StoreState
import streams.SocketStreams
import okio.Sink
import okio.Source
import suppliers.EnumNamesSupplier
import visitors.AnnotationVisitor
import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor
import visitors.MemberSignature
import wiring.Components

/**
 * Shared implementation whose role is selected by [variant]: ad playback reporting, cache state
 * initialization, vector animation, annotation visiting, socket streams, store initialization
 * and dependency graph sorting.
 */
class AdCacheController : VideoEventListener, SocketStreams, AnnotationVisitor, ArgumentVisitor,
    ArrayArgumentVisitor, VectorAnimationSpec
{
    // Selects the role and is read by finish and toString to pick a branch: 0 playback reporting,
    // 1 cache, 2 enum entries, 3 data source, 4 type alias chain, 5 socket, 7 member annotations,
    // 8 nested annotation, 9 array argument, 10 store init, 11 auction, 12 animation, 13 graph
    // sort, 14 group flags.
    @JvmField
    var variant: Int = 0

    // First slot; its type depends on variant, e.g. CacheStorage for 1, the MemberSignature for 7,
    // the element list for 9, the per-dimension specs for 12.
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    // Cache variant: secondary holds the current size in bytes, tertiary the initialized flag and
    // quaternary the Mutex that serializes initialization.
    constructor(
        externalScope: CacheScope,
        storage: CacheStorage,
        firstInitializer: AdInitializer,
        secondInitializer: AdInitializer,
        thirdInitializer: AdInitializer,
        ioDispatcher: CoroutineDispatcher,
        firstComponent: CacheComponent,
        secondComponent: CacheComponent
    )
    {
        variant = 1
        primary = storage
        ConcurrentHashMap<Any, Any>()
        secondary = AtomicLong(0L)
        tertiary = AtomicBoolean(false)
        quaternary = Mutex()
        // Initialization starts at once on externalScope, so the flag can still be false when the
        // constructor returns.
        externalScope.launch(ioDispatcher) {
            initializeState()
        }
    }

    // Playback reporting variant: reportPlaybackProgress reads primary and tertiary, while
    // onAdCompleted reads primary, secondary and quaternary.
    constructor(adUnit: AdUnitInfo, adType: AdType, ad: AdRecord, presenter: AdPresenter)
    {
        variant = 0
        primary = adUnit
        secondary = adType
        tertiary = ad
        quaternary = presenter
    }

    constructor(
        source: DataSource,
        interactor: Interactor,
        coroutineScope: CoroutineScope,
        coroutineDispatchers: CoroutineDispatchers
    )
    {
        variant = 3
        quaternary = interactor
        primary = source
        secondary = coroutineScope
        tertiary = coroutineDispatchers
    }

    // Type alias variant: instances form a chain through primary, one link per alias being
    // expanded, which isRecursion walks toward the root.
    constructor(parent: AdCacheController?, descriptor: TypeAliasDescriptor, arguments: List<*>, mapping: Map<*, *>)
    {
        variant = 4
        primary = parent
        secondary = descriptor
        tertiary = arguments
        quaternary = mapping
    }

    // Auction variant: tertiary is an unbounded channel and quaternary an AdType2 built from 10.
    constructor(
        scope: CoroutineScope,
        auction: org.zaldetra.sdk.auction.ext.a_2,
        callback: AuctionCallback,
        processor: RequestProcessor
    )
    {
        variant = 11
        primary = scope
        secondary = processor
        tertiary = Channel<Any?>(Channel.UNLIMITED)
        quaternary = AdType2(10)
        val job = scope.coroutineContext[Job]
        // A scope without a Job registers nothing; otherwise the CompletionCallback runs with this
        // instance when that job completes.
        if (job != null) {
            job.invokeOnCompletion(CompletionCallback(auction, this, callback, 17))
        }
    }

    @Throws(IOException::class)
    constructor(socket: Socket)
    {
        // Socket variant: the source and sink wrappers receive this instance, and toString shows
        // the socket.
        variant = 5
        primary = socket
        secondary = AtomicInteger()
        tertiary = SocketSource(this)
        quaternary = SocketSink(this)
    }

    constructor(variant: Int)
    {
        this.variant = variant
        // Only 13 fills the slots, with secondary as the dependency map read by dfs; any other
        // value leaves all four slots null.
        when (variant) {
            13 -> {
                primary = ObjectPool(10)
                secondary = SimpleMap(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
            else -> {
            }
        }
    }

    constructor(collector: MemberAnnotationCollector, signature: MemberSignature)
    {
        // Member annotation variant: tertiary and quaternary refer to the same collector, and
        // secondary gathers annotations on the member until finish.
        variant = 7
        quaternary = collector
        tertiary = collector
        primary = signature
        secondary = ArrayList<Any?>()
    }

    constructor(loader: AnnotationLoader, name: Name?, collector: ArgumentCollector)
    {
        // Array argument variant: primary receives one value per visited element, and finish turns
        // them into an argument named by tertiary.
        variant = 9
        secondary = loader
        tertiary = name
        quaternary = collector
        primary = ArrayList<Any?>()
    }

    constructor(collector: ArgumentCollector, parent: AdCacheController, list: ArrayList<Any?>)
    {
        // Nested annotation variant: primary and secondary are the same collector, and list
        // receives the annotation descriptor it builds.
        variant = 8
        secondary = collector
        tertiary = parent
        quaternary = list
        primary = collector
    }

    constructor(descriptor: DeserializedClass)
    {
        variant = 2
        quaternary = descriptor
        // Enum variant: primary maps each enum entry to its resolved name; if two entries resolve
        // to the same key, associateBy keeps the later one.
        val enumEntries = descriptor.classProto.enumEntryList
        // Enum entries keyed by their resolved names
        primary = enumEntries.associateBy {
            io.bidmachine.f1_2.B(descriptor.context.nameResolver as NameResolver, it.name)
        }
        val owner = quaternary as DeserializedClass
        // secondary is a memoized function and tertiary a lazy value, both created through the
        // class's storage manager.
        secondary = (owner.context.components as Components).storageManager
            .createMemoized(EnumEntryFunction(12, this, owner))
        val storageManager = ((quaternary as DeserializedClass).context.components as Components).storageManager
        val namesSupplier = EnumNamesSupplier(this, 23)
        tertiary = LazyValue(storageManager, namesSupplier)
    }

    constructor(store: Store, initTasks: List<*>)
    {
        // Store init variant: the Mutex and deferred let runIfNeeded run runInit at most once
        // successfully; toList copies initTasks, so later changes to the caller's list are not
        // seen.
        variant = 10
        quaternary = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = initTasks.toList()
    }

    constructor(animations: AdType2)
    {
        // Animation variant: primary holds one spec per dimension; the three output slots start
        // null and are allocated on first use.
        variant = 12
        primary = animations
    }

    // Wraps a single FloatSpec through AdType2(spec, 16) into the animation variant.
    constructor(spec: FloatSpec) : this(AdType2(spec, 16))

    constructor(group: Group, flags: BooleanArray)
    {
        variant = 14
        primary = group
        secondary = flags
        // The two arrays created here are sized by group.length and start all false, while
        // secondary keeps the caller's array as given.
        val size = group.length
        tertiary = BooleanArray(size)
        quaternary = BooleanArray(size)
    }

    /**
     * Ensures that the cache state has been initialized.
     * It's safe to call this method multiple times; initialization will only run once.
     */
    suspend fun initializeState()
    {
        // Fast path without locking once an earlier call has succeeded.
        if ((tertiary as AtomicBoolean).get()) return

        (quaternary as Mutex).withLock {
            // Double-check the flag to ensure we only run this once
            if ((tertiary as AtomicBoolean).get()) return

            AppLog.debug("Initializing DefaultDownloaderCache state...", null)

            try {
                val storage = primary as CacheStorage
                // The size is computed on the storage's own dispatcher and then replaces the
                // stored size.
                val size = withContext(
                    storage.dispatcher,
                    com.appodeal.ads.d1_2(14, storage, null) as suspend CoroutineScope.() -> Long
                )
                (secondary as AtomicLong).set(size)
                AppLog.debug("Cache initialized. Current size: $size bytes.", null)
                (tertiary as AtomicBoolean).set(true)
            } catch (e: Exception) {
                // On failure the stored size is left as it was and the flag stays false, so the
                // next call takes the lock and tries again.
                AppLog.error(
                    "Failed to initialize cache state. Will retry on next operation.",
                    e
                )
                // Ensure the flag remains false on failure.
                (tertiary as AtomicBoolean).set(false)
            }
        }
    }

    // Only meaningful for the socket variant; in others the cast throws.
    override val sink: Sink
        get() = quaternary as SocketSink

    override val source: Source
        get() = tertiary as SocketSource

    override fun updateVelocity(time: Long, geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike
    {
        // tertiary caches the output vector: it is copied from outv on the first call, then
        // overwritten and returned on every call, so callers must copy it to keep earlier results.
        var output = this.tertiary as VectorLike?

        if (output == null) {
            output = outv.copy()
            this.tertiary = output
        }
        // The count comes from the cached vector, so only its first dim entries are ever computed.
        val dim = output.size()
        for (i in 0 until dim) {
            // Each dimension is advanced by its own spec; with dim 2 this calls at(0) and at(1)
            // once each.
            val newVel = (this.primary as AdType2).at(i).velocity(
                time, geom.get(i), displ.get(i), outv.get(i)
            )
            output.set(newVel, i)
        }
        return this.tertiary as VectorLike
    }

    override fun updateValue(time: Long, geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike
    {
        // secondary caches the value vector, copied from geom on the first call and reused
        // afterwards.
        var output = this.secondary as VectorLike?

        if (output == null) {
            output = geom.copy()
            this.secondary = output
        }

        val dim = output.size()
        for (i in 0 until dim) {
            val newVal = (this.primary as AdType2).at(i).value(
                time, geom.get(i), displ.get(i), outv.get(i)
            )
            output.set(newVal, i)
        }

        return this.secondary as VectorLike
    }

    override fun maxDuration(geom: VectorLike, displ: VectorLike, outv: VectorLike): Long
    {
        // Starting from 0, zero dimensions give 0; durations 300 and 500 give 500.
        var max = 0L
        val dim = geom.size()
        for (i in 0 until dim) {
            val dur = (this.primary as AdType2).at(i).duration(
                geom.get(i), displ.get(i), outv.get(i)
            )

            max = Math.max(max, dur)
        }
        return max
    }

    override fun finish()
    {
        // Variant 7 stores member annotations, 8 hands its built annotation to its parent, and any
        // other variant is handled as the array argument visitor.
        when (variant) {
            7 -> {
                val collected = secondary as ArrayList<Any?>
                // A member with no annotations leaves no entry in the map.
                if (!collected.isEmpty()) {
                    ((tertiary as MemberAnnotationCollector).annotations as HashMap<Any?, Any?>)
                        .put(primary as MemberSignature, collected)
                }
            }
            // single() requires the collector to have added exactly one descriptor; none or
            // several throw.
            8 -> {
                (secondary as ArgumentCollector).finish()
                ((tertiary as AdCacheController).primary as ArrayList<Any?>).add(
                    AnnotationValue((quaternary as ArrayList<Any?>).single() as AnnotationDescriptor)
                )
            }
            else -> {
                val collector = quaternary as ArgumentCollector
                val name = tertiary as Name?
                val elements = primary as ArrayList<Any?>
                // An array without a name is dropped.
                if (name != null) {
                    val parameter = ParameterLookup.find(name, collector.annotationClass as ClassDescriptor)
                    // A declared parameter with this name receives the elements as a
                    // TypedArrayValue of its type, replacing any earlier value under the name.
                    if (parameter != null) {
                        val arguments = collector.arguments as HashMap<Any?, Any?>
                        val list = ListUtils.compact(elements)
                        val type = parameter.type
                        arguments.put(name, TypedArrayValue(list, type))
                    } else if ((collector.loader as AnnotationLoader).isContainer(collector.classId as ClassId) &&
                        name.asString() == "value"
                    ) {
                        // Values of a container annotation are collected as the contained annotations
                        val list = ArrayList<AnnotationValue>()
                        // Elements that are not annotation values are skipped.
                        for (element in elements) {
                            if (element is AnnotationValue) {
                                list.add(element)
                            }
                        }
                        val contained = collector.containedAnnotations as MutableCollection<Any?>
                        for (value in list) {
                            // When no parameter matches and the name is not a container's value,
                            // nothing is recorded for the array.
                            contained.add(value.value as AnnotationDescriptor)
                        }
                    }
                }
            }
        }
    }

    // The loader converts each constant using the array's name, and values are appended in
    // visiting order.
    override fun visitConstant(value: Any?)
    {
        (primary as ArrayList<Any?>).add((secondary as AnnotationLoader).createConstant(tertiary as Name?, value))
    }

    override fun visitType(literal: ClassLiteral)
    {
        (primary as ArrayList<Any?>).add(ClassValue(NormalClassValue(literal)))
    }

    override fun visitElementAnnotation(classId: ClassId): ArgumentVisitor?
    {
        // The child collector writes into this fresh list, and the variant 8 wrapper's finish adds
        // the result to this instance's elements.
        val list = ArrayList<Any?>()
        val collector = (secondary as AnnotationLoader).createCollector(classId, SourceElement.NONE, list)
        return AdCacheController(collector, this, list)
    }

    override fun visitElementEnum(classId: ClassId, name: Name)
    {
        (primary as ArrayList<Any?>).add(EnumValue(classId, name))
    }

    // Used by the nested annotation variant, where primary is the collector; the following
    // delegating methods work the same way.
    override fun visitClassLiteral(name: Name?, literal: ClassLiteral)
    {
        (primary as ArgumentCollector).visitClassLiteral(name, literal)
    }

    override fun updateEndVelocity(geom: VectorLike, displ: VectorLike, outv: VectorLike): VectorLike
    {
        // quaternary caches the end velocity vector, copied from outv on first use and overwritten
        // on later calls.
        var output = this.quaternary as VectorLike?
        if (output == null) {
            output = outv.copy()
            this.quaternary = output
        }

        val dim = output.size()
        for (i in 0 until dim) {
            val newVel = (this.primary as AdType2).at(i).endVelocity(
                geom.get(i), displ.get(i), outv.get(i)
            )
            output.set(newVel, i)
        }
        return this.quaternary as VectorLike
    }

    override fun reportPlaybackProgress(location: String, playbackTime: Float?, totalTime: Float?)
    {
        val adManager = primary as AdUnitInfo
        val prevAdId = adManager.adId
        val prevCgn = adManager.cgn
        val reward = adManager.reward
        val prevRewardCurrency = adManager.rewardCurrency

        val ad = tertiary as AdRecord
        // The ad gets a fresh initializer before the request is built.
        ad.adInitializer = AdInitializer()

        // The request goes to the VIDEO_COMPLETE URL from the ad's config, split into origin and
        // path.
        val url = ad.config.get(VideoEvent.VIDEO_COMPLETE)
        val host = DataHelpers.getOrigin(url)
        val path = url.getPath()
        val req = HttpRequest(
            host,
            path,
            ad.adSessionManager.session(),
            VideoType.NORMAL,
            ad,
            ad.adLoadOrchestrator
        )

        req.put("location", location)
        req.put("reward", reward)
        req.put("currency-name", prevRewardCurrency)
        req.put("ad_id", prevAdId)
        req.put("force_close", false)
        req.put("cgn", prevCgn)

        // Both times must be non-null or !! throws; dividing by 1000 turns a totalTime of 15000
        // into 15.0 in the request.
        val total: Float = totalTime!!
        val divisor = 1000f
        req.put("total_time", total / divisor)
        req.put("playback_time", playbackTime!! / divisor)

        val err = "TotalDuration: $totalTime PlaybackTime: $playbackTime"
        AppLog.debug(err, null)

        ad.dispatcher.dispatch(req)
    }

    override fun visitEnum(name: Name?, classId: ClassId, entryName: Name)
    {
        (primary as ArgumentCollector).visitEnum(name, classId, entryName)
    }

    override fun visitAnnotation(classId: ClassId, source: SourceInfo): ArgumentVisitor?
    {
        // Annotations on the member itself go into secondary, the list finish stores under the
        // signature.
        return ((tertiary as MemberAnnotationCollector).loader as AnnotationLoader)
            .annotationVisitor(classId, source, secondary as ArrayList<Any?>)
    }

    override fun visitNestedAnnotation(classId: ClassId, name: Name?): ArgumentVisitor?
    {
        return (primary as ArgumentCollector).visitNestedAnnotation(classId, name)
    }

    override fun visit(name: Name?, value: Any?)
    {
        (primary as ArgumentCollector).visit(name, value)
    }

    override fun visitArray(name: Name?): ArrayArgumentVisitor?
    {
        return (primary as ArgumentCollector).visitArray(name)
    }

    /** Depth-first walk that appends [node] after all of its dependencies. */
    fun dfs(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>)
    {
        // Nodes already emitted are skipped, so a shared dependency appears once.
        if (result.contains(node)) {
            return
        }
        // A node still on the current path means a cycle: with edges a to b and b to a, dfs(a)
        // reaches a again and throws.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // secondary maps a node to its dependency list; a node without an entry is a leaf.
        val edges = (secondary as SimpleMap).get(node) as ArrayList<Any?>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                dfs(edges[i], result, visiting)
            }
        }
        visiting.remove(node)
        // Each node is added after its dependencies, so edges a to b give the result [b, a].
        result.add(node)
    }

    suspend fun runInit()
    {
        val store = quaternary as Store
        val result: StoreState
        val initTasks = tertiary as List<*>?
        if (initTasks != null && !initTasks.isEmpty()) {
            result = store.coordinator().runLocked(InitTasksBlock(store, this, null)) as StoreState
        } else {
            result = store.readState(false) as StoreState
        }
        // The state is published in both cases.
        store.state.update(result)
    }

    fun isRecursion(descriptor: TypeAliasDescriptor): Boolean
    {
        // Walks up the primary chain: true when this link or any ancestor expands the same alias,
        // false once the root is passed.
        if (!(secondary as TypeAliasDescriptor).equals(descriptor)) {
            val parent = primary as AdCacheController?
            if (parent == null || !parent.isRecursion(descriptor)) {
                return false
            }
        }
        return true
    }

    suspend fun runIfNeeded()
    {
        val done = secondary as CompletableDeferred<Unit>
        // The second check under the lock keeps a waiting caller from running init again; if
        // runInit throws, done stays incomplete and the next call retries.
        if (done.isCompleted) return

        (primary as Mutex).withLock {
            if (done.isCompleted) return
            runInit()
            done.complete(Unit)
        }
    }

    override fun toString(): String
    {
        return when (variant) {
            5 -> (primary as Socket).toString()
            else -> super.toString()
        }
    }

    fun parameterAnnotationVisitor(index: Int, classId: ClassId, source: SourceInfo): ArgumentCollector?
    {
        val signature = primary as MemberSignature
        // Parameter annotations are keyed by the member signature plus @ and the index, e.g.
        // foo()V with index 1 gives foo()V@1.
        val paramSignature = MemberSignature(signature.signature + "@" + index)
        val collector = quaternary as MemberAnnotationCollector
        val annotations = collector.annotations as HashMap<Any?, Any?>
        // One list is created per parameter and reused, so repeated visits for the same index
        // append to it.
        var list = annotations.get(paramSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            annotations.put(paramSignature, list)
        }
        return (collector.loader as AnnotationLoader).annotationVisitor(classId, source, list)
    }

    override fun onAdCompleted()
    {
        val adType = secondary as AdType
        // Interstitial completion only logs an error and returns.
        if (adType === InterstitialAdType) {
            AppLog.error("didCompleteInterstitial delegate used to be sent here", null)
            return
        }
        // Rewarded completion dispatches a RewardEvent with the unit's location and reward only
        // while the presenter has a display; other ad types do nothing.
        if (adType === RewardedAdType) {
            val presenter = quaternary as AdPresenter
            val adUnit = primary as AdUnitInfo
            val location = adUnit.location
            val reward = adUnit.reward
            val display = presenter.display
            if (display != null) {
                val events = display.events
                val mediation = display.mediation
                val impression = display.impression
                val dispatcher = events.dispatcher
                val event = RewardEvent(impression, mediation, location, reward)
                dispatcher.dispatch(event)
            }
        }
    }
}
