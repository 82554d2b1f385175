/*
 * Adapts one object to many unrelated callback and helper roles by storing a role number in kind
 * and the role's collaborators in the two untyped slots primary and secondary. Each constructor
 * sets kind and fills the slots with what one role needs. Each method casts the slots to the types
 * its own role expects, so a method only works on an instance built for that role; otherwise the
 * cast throws ClassCastException. The roles cover type-system queries delegated to
 * TypeSystemHelpers, media source event forwarding, ad library callbacks, text edit batches,
 * window insets, animation holders and renderer creation. applyBatch and add write new values back
 * into the slots, so later calls see the state earlier calls left.
 */
package app.ads.bridge

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.h0_2
import androidx.viewpager.widget.l_2

import app.state.AnimatedValueHolder

import audio.AudioRenderer
import audio.AudioSink

import camera.CameraMotionRenderer

import capture.CapturedConstructor
import capture.LegacyCapturedType

import checker.CapturedTypeConstructor
import checker.SupertypePolicy
import checker.TypeConstructorEquality
import checker.TypeIntersector
import checker.TypeSystemContext
import checker.TypeSystemHelpers

import codec.CodecSelector

import collection.ObjectList
import collection.ObjectMap

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.RewardedVideoCallbacks
import com.appodeal.ads.a1
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.m1_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.o4_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.utils.session.e_2
import com.google.android.ump.ConsentInformation
import com.ironsource.sdk.controller.z_2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader

import conversion.Variances

import descriptors.TypeParameterDescriptor

import drm.DrmSessionEventListener

import editing.EditingBuffer
import editing.GapBuffer

import errors.ErrorTypeKind
import errors.ErrorTypes

import events.AdEvents

import extractor.DiscardingTrackOutput
import extractor.FilteringParser
import extractor.TrackOutput

import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParserFactory

import host.HostController

import image.ImageDecoders
import image.ImageRenderer

import input.EditCommand
import input.TextFieldValue

import insets.ViewInsets
import insets.WindowInsetsListener

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import loading.LoadingErrors

import app.logging.LogConfig
import app.logging.LogLevel

import media.MediaLog

import metadata.MetadataRenderer

import model.ArgumentList
import model.ArgumentListMarker
import model.CaptureStatus
import model.CapturedTypeMarker
import model.RigidTypeMarker
import model.SimpleTypeMarker
import model.TypeConstructorMarker
import model.TypeMarker
import model.TypeVariance

import org.json.JSONObject

import player.DecoderCounters
import player.LoadErrorTask
import player.LoadEventTask
import player.MediaLoadDataTask
import player.MediaSourceHolder
import player.MediaSourceList
import player.Renderer
import player.RendererListener

import processing.AudioProcessor
import processing.AudioProcessorChain

import ads.dto.EventType as RevenueType

import providers.AppodealRewardedAdProvider as RewardedAdAdapter

import runtime.ContentKey

import sample.SampleQueue

import sink.AudioSinkBuilder

import source.LoadEventInfo
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceEventListener

import special.SpecialType

import state.FlowView

import subtitles.TextRenderer

import tasks.AdTask

import text.AnnotatedString
import text.TextRange
import text.TextRanges

import types.DynamicType
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import types.TypeUtils
import types.UnwrappedType

import upstream.PlaylistParser

import util.Assertions
import util.HandlerWrapper

import video.VideoRenderer

/**
 * Implements every listener and context interface at once. An instance answers only the callbacks
 * whose slot types match how it was built; the others fail on their first cast.
 */
class AdBridge : WindowInsetsListener, MediaSourceEventListener, DrmSessionEventListener,
    AdNetworkInitializationListener, com.appodeal.ads.adapters.iab.utils.b_2, DTBAdCallback,
    NativeListener.NativeAdListener, NativeAdLoadListener, InterstitialAdLoadListener, AdNetworkMediationParams,
    ConsentInformation.OnConsentInfoUpdateSuccessListener, RewardedVideoCallbacks, TypeSystemContext,
    PlaylistParserFactory {

    /**
     * Fixed at construction. The kind-only constructor branches on it to decide what to allocate,
     * and onAdFailedToLoad branches on it at call time (13 versus any other value).
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the role: a View for kind 0, a Context for kind 5, a Rect for kind 3, a
     * TextFieldValue for applyBatch and an ArrayList of holders for the default kind. applyBatch
     * replaces it on every successful call.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The second collaborator of the role. add swaps it for a larger FloatArray when the holder
     * list outgrows it; no other method reassigns it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the three arguments as given. The caller must pick slot types that match the methods
     * it will call.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * flag is neither stored nor read. Apart from the argument order, this builds the same object
     * as the three-argument constructor.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * getRestrictedData returns primary as stored, and getSessionId reads its session through
     * secondary.
     */
    constructor(restrictedData: a1, sessionManager: e_2) {
        this.kind = 16
        this.primary = restrictedData
        this.secondary = sessionManager
    }

    /**
     * onAdClick, onAdLoadError and onAdLoaded(campaigns) cast primary to the callback and
     * secondary to the handler.
     */
    constructor(callback: UnifiedNativeCallback, nativeHandler: MBNativeHandler) {
        this.kind = 12
        this.primary = callback
        this.secondary = nativeHandler
    }

    /**
     * The map may be null. areEqualTypeConstructors then skips the lookup step and relies on the
     * equality axioms alone.
     */
    constructor(matchingConstructors: HashMap<*, *>?, equalityAxioms: TypeConstructorEquality) {
        this.kind = 24
        this.primary = matchingConstructors
        this.secondary = equalityAxioms
    }

    /**
     * Nothing is resolved here. The service is looked up from the view's context the first time
     * getInputMethodManager reads the lazy. LazyThreadSafetyMode.NONE does no locking, so that
     * first read should happen on a single thread.
     */
    constructor(view: View) {
        this.kind = 0
        this.primary = view
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * createRenderers reads both slots. The same selector instance goes to both the video and the
     * audio renderer.
     */
    constructor(context: Context) {
        this.kind = 5
        this.primary = context
        this.secondary = CodecSelector(context, 0.toByte())
    }

    /**
     * primary stays null; only the controller is stored.
     */
    constructor(controller: HostController) {
        this.kind = 23
        this.secondary = controller
    }

    /**
     * The Rect is scratch space that onApplyWindowInsets overwrites on every call rather than
     * allocating a new one.
     */
    constructor(pager: l_2) {
        this.kind = 3
        this.secondary = pager
        this.primary = Rect()
    }

    /**
     * Each listed kind allocates its own slot contents. Kind 28 leaves both slots null. Every
     * other value falls through to the holder list plus multiplier array that add uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Two empty insertion-ordered maps, one per slot.
            7 -> {
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }

            // SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
            // scope. Work runs on Dispatchers.Default, and the state flow starts with an empty
            // list.
            15 -> {
                this.primary = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                this.secondary = MutableStateFlow(emptyList<Any?>())
            }

            // The data stream writes into the byte stream held in primary. 512 is only the
            // starting capacity; the buffer grows as bytes are written.
            21 -> {
                val stream = ByteArrayOutputStream(512)
                this.primary = stream
                this.secondary = DataOutputStream(stream)
            }

            // The pair's first element is a counter that publish bumps on every call. It starts at
            // Int.MIN_VALUE, so the first publish stores MIN_VALUE + 1.
            22 -> {
                val flow = MutableStateFlow(kotlin.Pair<Int, Any?>(Int.MIN_VALUE, null))
                this.primary = flow
                this.secondary = FlowView(flow, 1)
            }

            // remove reads only the map in secondary.
            25 -> {
                this.primary = ObjectMap()
                this.secondary = ObjectMap()
            }

            // Only a map is kept; secondary is set to null explicitly.
            27 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = null
            }

            // Both slots stay at their null initial values.
            28 -> {}

            else -> {
                // The five NaN entries are starting capacity for add. A NaN slot has not yet
                // received a multiplier.
                this.primary = ArrayList<Any?>()
                this.secondary = FloatArray(5) { Float.NaN }
            }
        }
    }

    /**
     * Answers null instead of throwing for an index outside 0 until the argument count. With two
     * arguments, index 2 or -1 gives null and index 1 gives the projection.
     */
    override fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeProjection? {
        if (index >= 0 && index < TypeSystemHelpers.argumentsCount(type)) {
            return TypeSystemHelpers.getArgument(type, index)
        }
        return null
    }

    /**
     * primary must hold a Handler or be null. When it is null, nothing is posted and the counters
     * are dropped without an error.
     */
    fun postDecoderCounters(notifyClient: DecoderCounters) {
        synchronized(notifyClient) {}
        val handler = primary as Handler?
        handler?.post(com.ironsource.adapters.yandex.interstitial.a_2(25, this, notifyClient))
    }

    /**
     * Wraps the parser built by the factory in primary in a FilteringParser, together with the
     * list held in secondary. Both overloads build the wrapper in the same way.
     */
    override fun createPlaylistParser(
        multivariantPlaylist: MultivariantPlaylist,
        previousMediaPlaylist: MediaPlaylist?
    ): PlaylistParser =
        FilteringParser(
            (primary as PlaylistParserFactory).createPlaylistParser(multivariantPlaylist, previousMediaPlaylist),
            secondary as List<*>,
            false
        )

    // Maps a child media period to the playlist-level window index and period id.
    fun getEventParameters(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        // A null mediaPeriodId skips the matching step. The event is then still forwarded, with a
        // null period id and only the window index shifted.
        val holder = primary as MediaSourceHolder
        var childMediaPeriodId: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            // Matches on windowSequenceNumber alone. The first active period with the same number
            // is taken and the loop stops.
            for (i in 0 until holder.activeMediaPeriodIds.size) {
                if ((holder.activeMediaPeriodIds[i] as MediaPeriodId).windowSequenceNumber ==
                    mediaPeriodId.windowSequenceNumber
                ) {
                    // Qualifies the period uid with the holder's uid, so the id describes the
                    // period at playlist level instead of inside the child source.
                    childMediaPeriodId =
                        mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            // An event for a period the holder no longer lists as active yields null. Every caller
            // in this class then drops the event without posting it.
            if (childMediaPeriodId == null) {
                return null
            }
        }
        // Offsets the child's window index by the holder's first window. Child window 2 in a
        // holder whose firstWindowIndex is 5 becomes playlist window 7.
        return Pair.create(windowIndex + holder.firstWindowIndex, childMediaPeriodId)
    }

    /**
     * Passes this as the context, so the helper's further type queries come back to the methods of
     * this instance.
     */
    override fun createFlexibleType(lowerBound: RigidTypeMarker, upperBound: RigidTypeMarker): UnwrappedType =
        TypeSystemHelpers.createFlexibleType(this, lowerBound, upperBound)

    /**
     * Only valid for kind 0. The first call runs the lazy lookup and later calls return the cached
     * manager.
     */
    fun getInputMethodManager(): InputMethodManager = (secondary as Lazy<InputMethodManager>).value

    /**
     * A type that is not simple gives false. A simple type counts as captured when it is captured
     * itself or wraps a captured type inside a definitely-not-null type.
     */
    override fun isCapturedType(type: SimpleTypeMarker): Boolean {
        val simpleType = TypeSystemHelpers.asSimpleType(type)
        return (if (simpleType != null) asCapturedTypeUnwrappingDnn(simpleType) else null) != null
    }

    /**
     * StateFlow drops a value equal to the current one, so the counter makes each publish distinct
     * even when the same payload is sent twice. The counter wraps after 2^32 publishes.
     */
    fun publish(visibilityInfoBeforeAdPlayback: Any?) {
        val flow = primary as MutableStateFlow<kotlin.Pair<Int, Any?>>
        flow.value = kotlin.Pair(flow.value.first + 1, visibilityInfoBeforeAdPlayback)
    }

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isAnyConstructor(constructor)

    /**
     * primary and secondary are parallel arrays: the track type at index i belongs to the sample
     * queue at index i. With a duplicate type, the first match wins.
     */
    fun track(type: Int): TrackOutput {
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (type == trackTypes[i]) {
                return (secondary as Array<SampleQueue>)[i]
            }
        }
        // An unmatched type is not an error. Its samples go to a DiscardingTrackOutput, and the
        // warning records the type.
        MediaLog.w("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingTrackOutput()
    }

    override fun getProjection(constructor: CapturedConstructor): TypeProjection =
        TypeSystemHelpers.getProjection(constructor)

    /**
     * Removes the key from the map in secondary. An absent key returns normally, and so does an
     * empty list stored under it; any other removed value ends in an exception thrown here.
     */
    fun remove(key: ContentKey) {
        val removed = (secondary as ObjectMap).remove(key)
        if (removed != null) {
            if (removed !is ObjectList) {
                throw ClassCastException()
            }
            val content = removed.content
            if (removed.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    override fun isMarkedNullable(type: TypeMarker): Boolean = TypeSystemHelpers.isMarkedNullable(type)

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isIntersection(constructor)

    override fun asCapturedType(type: SimpleType): CapturedTypeMarker? = TypeSystemHelpers.asCapturedType(this, type)

    override fun lowerBound(type: FlexibleType): SimpleType = TypeSystemHelpers.lowerBound(type)

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isIntegerLiteralTypeConstructor(constructor)

    override fun L(event: com.appodeal.ads.adapters.iab.utils.a_2) {
        (secondary as com.appodeal.ads.adapters.iab.vast.unified.b_2).a.onAdClicked(event)
    }

    override fun isStubType(type: SimpleTypeMarker): Boolean = TypeSystemHelpers.isStubType(type)

    /**
     * require throws IllegalArgumentException when either argument is not a TypeConstructor.
     * Equality is then tried in three steps: the helpers' own check, the axioms in secondary, and
     * finally the map in primary.
     */
    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is TypeConstructor)
        require(c2 is TypeConstructor)
        if (!TypeSystemHelpers.areEqualTypeConstructors(c1, c2)) {
            val matchingConstructors = primary as Map<*, *>?
            if (!(secondary as TypeConstructorEquality).areEqual(c1, c2)) {
                if (matchingConstructors != null) {
                    // The map is consulted in both directions. With the map {A to B}, both (A, B)
                    // and (B, A) match, while (A, C) falls through to false.
                    val matchedFirst = matchingConstructors[c1] as TypeConstructor?
                    val matchedSecond = matchingConstructors[c2] as TypeConstructor?
                    if (matchedFirst != null && matchedFirst == c2 || matchedSecond != null && matchedSecond == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun typeConstructor(type: SimpleTypeMarker): TypeConstructor = TypeSystemHelpers.typeConstructor(type)

    override fun makeNullable(type: SimpleTypeMarker): SimpleType = TypeSystemHelpers.withNullability(type, true)

    override fun lowerType(type: CapturedTypeMarker): UnwrappedType? = TypeSystemHelpers.lowerType(type)

    override fun validateSimpleType(type: SimpleTypeMarker) {
        TypeSystemHelpers.validateSimpleType(type)
    }

    override fun upperBound(type: FlexibleType): SimpleType = TypeSystemHelpers.upperBound(type)

    override fun lowerBoundOf(type: FlexibleType): SimpleType = TypeSystemHelpers.lowerBound(type)

    override fun unwrap(type: TypeMarker): UnwrappedType = TypeSystemHelpers.unwrap(type)

    /**
     * Checks the constructor of the type rather than the type, so any simple type built on an
     * intersection constructor answers true.
     */
    override fun isIntersectionType(type: SimpleTypeMarker): Boolean =
        TypeSystemHelpers.isIntersection(TypeSystemHelpers.typeConstructor(type))

    /**
     * A non-flexible type has the same simple type as both bounds, so this is false for it. A
     * flexible type answers true only when its two bounds are built on different constructors.
     */
    override fun hasDifferentBoundConstructors(type: TypeMarker): Boolean =
        TypeSystemHelpers.typeConstructor(lowerBoundIfFlexible(type)) !=
            TypeSystemHelpers.typeConstructor(upperBoundIfFlexible(type))

    override fun argumentsCount(type: TypeMarker): Int = TypeSystemHelpers.argumentsCount(type)

    /**
     * A flexible type yields its upper bound. Any other type must be simple, because the !! throws
     * NullPointerException for a type that is neither.
     */
    override fun upperBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexibleType = TypeSystemHelpers.asFlexibleType(type)
        if (flexibleType != null) {
            val upper = TypeSystemHelpers.upperBound(flexibleType)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemHelpers.asSimpleType(type)!!
    }

    override fun isIntegerLiteralType(type: SimpleTypeMarker): Boolean =
        TypeSystemHelpers.isIntegerLiteralTypeConstructor(TypeSystemHelpers.typeConstructor(type))

    override fun a() {
        (primary as com.explorestack.iab.vast.activity.e_2).d()
    }

    override fun validateArguments(type: SimpleTypeMarker) {
        TypeSystemHelpers.validateArguments(type)
    }

    override fun b() {
        (primary as com.explorestack.iab.vast.activity.e_2).a()
    }

    override fun getArgument(type: TypeMarker, index: Int): TypeProjection = TypeSystemHelpers.getArgument(type, index)

    override fun supertypes(constructor: TypeConstructorMarker): Collection<*> =
        TypeSystemHelpers.supertypes(constructor)

    override fun typeConstructorOfCaptured(type: CapturedTypeMarker): CapturedTypeConstructor =
        TypeSystemHelpers.typeConstructorOfCaptured(type)

    /**
     * Same wrapping as the two-argument overload, applied to the factory's parameterless parser.
     */
    override fun createPlaylistParser(): PlaylistParser =
        FilteringParser((primary as PlaylistParserFactory).createPlaylistParser(), secondary as List<*>, false)

    override fun parametersCount(constructor: TypeConstructorMarker): Int =
        TypeSystemHelpers.parametersCount(constructor)

    /**
     * The helper's result is discarded; only the call itself is made.
     */
    override fun checkFlexibleType(type: TypeMarker) {
        TypeSystemHelpers.asFlexibleType(type)
    }

    override fun isSpecialType(type: TypeMarker): Boolean = type is SpecialType

    override fun makeDefinitelyNotNull(type: TypeMarker): TypeMarker =
        TypeSystemHelpers.makeDefinitelyNotNull(this, type)

    override fun isStarProjection(projection: TypeProjection): Boolean = TypeSystemHelpers.isStarProjection(projection)

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterDescriptor =
        TypeSystemHelpers.getParameter(constructor, index)

    override fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleType? =
        TypeSystemHelpers.captureFromArguments(type, status)

    /**
     * The trailing number given to LoadEventTask differs per callback: 0 in onLoadStarted, 1 here
     * and 2 in onLoadCanceled.
     */
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // The event is re-posted on the list's event handler using the playlist-level window index
        // and period id.
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(LoadEventTask(this, parameters, loadEventInfo, mediaLoadData, 1))
        }
    }

    override fun getFramework(): String? = Appodeal.getFrameworkName()

    override fun getFrameworkVersion(): String? = Appodeal.getEngineVersion()

    override fun getRestrictedData(): RestrictedData = primary as a1

    override fun getSegmentId(): Long = Appodeal.getSegmentId()

    /**
     * Returns null when the session manager has no current session or that session has no data.
     * Otherwise it returns the identifier read from the session data.
     */
    override fun getSessionId(): String? {
        val session = (secondary as e_2).f()
        if (session != null) {
            val sessionData = session.b
            if (sessionData != null) {
                return sessionData.b
            }
        }
        return null
    }

    override fun getToken(): JSONObject? = m1_2.c()

    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isNothingConstructor(constructor)

    override fun makeNotNull(type: SimpleTypeMarker): SimpleType = TypeSystemHelpers.withNullability(type, false)

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean = TypeSystemHelpers.isDenotable(constructor)

    /**
     * Converts the descriptor's own variance value through Variances.toTypeVariance instead of
     * reading a marker.
     */
    override fun getParameterVariance(parameter: TypeParameterDescriptor): TypeVariance {
        val variance = parameter.variance
        return Variances.toTypeVariance(variance)
    }

    override fun isTestMode(): Boolean = o4_2.b()

    override fun asSimpleType(type: TypeMarker): SimpleType? = TypeSystemHelpers.asSimpleType(type)

    /**
     * Both parts must hold: a class constructor and a simple type that is not nullable. A nullable
     * class type or any non-class type gives false.
     */
    override fun isNonNullClassType(type: SimpleTypeMarker): Boolean =
        TypeSystemHelpers.isClassTypeConstructor(typeConstructorOf(type)) && !TypeSystemHelpers.isNullableSimple(type)

    override fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<*> =
        TypeSystemHelpers.possibleIntegerTypes(this, type)

    /**
     * True only when the bounds disagree on nullability. A flexible type with a non-null lower
     * bound and a nullable upper bound gives true; a simple type serves as both bounds and gives
     * false.
     */
    override fun hasFlexibleNullability(type: UnwrappedType): Boolean =
        TypeSystemHelpers.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            TypeSystemHelpers.isMarkedNullable(upperBoundIfFlexible(type))

    override fun asFlexibleType(type: TypeMarker): FlexibleType? = TypeSystemHelpers.asFlexibleType(type)

    override fun projectionType(projection: TypeProjection): UnwrappedType =
        TypeSystemHelpers.projectionType(this, projection)

    /**
     * Posts MediaLoadDataTask with 0, while onDownstreamFormatChanged posts the same task with 1.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(MediaLoadDataTask(this, parameters, mediaLoadData, 0))
        }
    }

    override fun substitutionSupertypePolicy(type: SimpleTypeMarker): SupertypePolicy =
        TypeSystemHelpers.substitutionSupertypePolicy(this, type)

    /**
     * Answers false for any type that is not simple, before checking for the definitely-not-null
     * wrapper.
     */
    override fun isDefinitelyNotNullType(type: TypeMarker): Boolean {
        val simpleType = TypeSystemHelpers.asSimpleType(type)
        return (if (simpleType != null) TypeSystemHelpers.asDefinitelyNotNull(simpleType) else null) != null
    }

    /**
     * A flexible type is not simple, so its constructor is taken from its lower bound.
     */
    override fun typeConstructorOf(type: TypeMarker): TypeConstructor {
        val simpleType = TypeSystemHelpers.asSimpleType(type)
        return TypeSystemHelpers.typeConstructor(simpleType ?: lowerBoundIfFlexible(type))
    }

    override fun hasRecursiveBounds(parameter: TypeParameterDescriptor, constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.hasRecursiveBounds(parameter, constructor)

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean = TypeSystemHelpers.isProjectionNotNull(type)

    override fun onAdClick(campaign: Campaign) {
        (primary as UnifiedNativeCallback).onAdClicked()
    }

    /**
     * Kind 13 forwards the error to the object in primary and then detaches the loader's listener.
     * Any other kind reports to the interstitial callback in secondary.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            13 -> {
                (primary as com.appodeal.ads.adapters.bidmachine.native_ad.a_2).onAdFailedToLoad(error)
                (secondary as NativeAdLoader).setNativeAdLoadListener(null)
            }

            else -> {
                // The error is printed with its description and code before the load failure is
                // reported. The failure value comes from mapping the request error through
                // LoadingErrors.fromRequestError.
                val callback: UnifiedAdCallback = secondary as UnifiedInterstitialCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(LoadingErrors.fromRequestError(error))
            }
        }
    }

    /**
     * Frame loads are ignored; results arrive only through onAdLoaded(campaigns).
     */
    override fun onAdFramesLoaded(list: List<Frame>) {}

    /**
     * Every load error is reported as LoadingError.NoFill whatever its message. The message is
     * only printed, with no code.
     */
    override fun onAdLoadError(message: String?) {
        val callback: UnifiedAdCallback = primary as UnifiedNativeCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * The ad is stored on the object in primary before the callback is notified, so code reacting
     * to onAdLoaded can already reach it.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (primary as com.appodeal.ads.adapters.yandex.interstitial.b_2).b = interstitialAd
        (secondary as UnifiedInterstitialCallback).onAdLoaded()
    }

    /**
     * The pager first applies the insets to itself. When the check on that result returns true, it
     * is returned unchanged and the children are never visited.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val pager: ViewGroup = secondary as l_2
        val applied = ViewInsets.applyInsets(view, insets)
        if (applied.a.o()) {
            return applied
        }
        // The Rect starts from the pager's own insets on each side. Each child then receives the
        // same insets, and a side keeps the smallest value seen.
        val rect = primary as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            val childInsets = ViewInsets.dispatchInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        // Pager top 48 with children reporting 48 and 0 gives a top of 0. The result is the
        // applied insets with all four sides replaced by those minimums.
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Resumes the waiting coroutine with the stored ConsentInformation. A second call would throw
     * IllegalStateException, because a continuation can only be resumed once.
     */
    override fun onConsentInfoUpdateSuccess() {
        io.sentry.config.a_2.e("[UMP] OnConsentInfoUpdateSuccessListener", null)
        (primary as Continuation<ConsentInformation>).resume(secondary as ConsentInformation)
    }

    /**
     * Failure does not throw into the coroutine. It resumes normally with the slot UUID paired
     * with the AdError, and the waiter tells success from failure by the type of the pair's second
     * element.
     */
    override fun onFailure(adError: AdError) {
        val code = adError.code
        val message = adError.message
        logInternal("AmazonAdLoader", "onFailure = Code: $code. Message: $message")
        val continuation = primary as Continuation<kotlin.Pair<String?, Any>>
        val slotUUID = (secondary as DTBAdSize).slotUUID
        continuation.resume(kotlin.Pair(slotUUID, adError))
    }

    /**
     * compareAndSet lets only the first of this callback and onInitializationFinished resume the
     * continuation. Any later call to either one does nothing.
     */
    override fun onInitializationFailed(error: LoadingError) {
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as Continuation<Unit>).resumeWithException(IllegalStateException(error.toString()))
        }
    }

    /**
     * Shares the same flag as onInitializationFailed, so the waiter is resumed exactly once, with
     * success here or an exception there.
     */
    override fun onInitializationFinished() {
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as Continuation<Unit>).resume(Unit)
        }
    }

    override fun onLoggingImpression(adSourceType: Int) {}

    override fun onRewardedVideoClicked() {
        (primary as RewardedAdAdapter).notifyClicked()
    }

    /**
     * launch returns at once, so notifyClosed may run before the launched task. finished is only
     * reported inside the close message.
     */
    override fun onRewardedVideoClosed(finished: Boolean) {
        val rewardedAdAdapter = primary as RewardedAdAdapter
        (secondary as CoroutineScope).launch(
            block = AdTask(12, rewardedAdAdapter, null) as suspend CoroutineScope.() -> Unit
        )
        rewardedAdAdapter.notifyClosed("Finished:$finished")
    }

    /**
     * Logs only when the configured minimum severity is at most Info; otherwise the message string
     * is built and then dropped.
     */
    override fun onRewardedVideoExpired() {
        val rewardedAdAdapter = primary as RewardedAdAdapter
        val logger = RewardedAdAdapter.logger
        val message = "Rewarded onRewardedVideoExpired. " + rewardedAdAdapter.describe()
        val tag = logger.tag
        val level = LogLevel.Info
        if ((logger.config as LogConfig).minSeverity <= level) {
            logger.log(level, tag, message, null)
        }
    }

    override fun onRewardedVideoFailedToLoad() {
        AdEvents.notifyLoadFailed(primary as RewardedAdAdapter, null, 3)
    }

    /**
     * The pending reward is called at most once per assignment, because it is cleared right after
     * it runs. Revenue is tracked even when no reward was pending.
     */
    override fun onRewardedVideoFinished(amount: Double, currency: String) {
        val pendingReward = (primary as RewardedAdAdapter).pendingReward
        if (pendingReward != null) {
            val owner = primary as RewardedAdAdapter
            pendingReward.invoke()
            owner.pendingReward = null
        }
        val rewardedAdAdapter = primary as RewardedAdAdapter
        // amount.toLong() drops the fraction, so 2.9 is tracked as 2 and 0.75 as 0. The debug log
        // below still shows the original double.
        rewardedAdAdapter.trackRevenue(RevenueType.PAY, amount.toLong(), currency, null)
        val logger = RewardedAdAdapter.logger
        val tag = logger.tag
        val level = LogLevel.Debug
        if ((logger.config as LogConfig).minSeverity <= level) {
            logger.log(
                level,
                tag,
                "Ad onPaidEvent: amount: $amount, currency: $currency " + rewardedAdAdapter.describe(),
                null
            )
        }
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        (primary as RewardedAdAdapter).notifyLoaded("IsPreCache:$isPrecache")
    }

    override fun onRewardedVideoShowFailed() {
        AdEvents.notifyShowFailed(primary as RewardedAdAdapter, 3)
    }

    override fun onRewardedVideoShown() {
        AdEvents.notifyShown(primary as RewardedAdAdapter)
    }

    /**
     * Resumes with the slot UUID paired with the response. This is the same pair shape as
     * onFailure, with the response as the second element.
     */
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        logInternal("AmazonAdLoader", "onSuccess = $dtbAdResponse")
        val continuation = primary as Continuation<kotlin.Pair<String?, Any>>
        val slotUUID = (secondary as DTBAdSize).slotUUID
        continuation.resume(kotlin.Pair(slotUUID, dtbAdResponse))
    }

    /**
     * Posts MediaLoadDataTask with 1, while onUpstreamDiscarded posts the same task with 0.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(MediaLoadDataTask(this, parameters, mediaLoadData, 1))
        }
    }

    /**
     * A simple type gives its argument count and an ArgumentList gives its size. Any other marker
     * throws IllegalStateException naming the value and its class.
     */
    override fun argumentListSize(list: ArgumentListMarker): Int {
        if (list is SimpleTypeMarker) {
            return TypeSystemHelpers.argumentsCount(list as TypeMarker)
        }
        if (list !is ArgumentList) {
            error("unknown type argument list type: $list, ${list::class}")
        }
        return list.size
    }

    override fun asDynamicType(type: TypeMarker): DynamicType? = TypeSystemHelpers.asDynamicType(type)

    /**
     * A definitely-not-null wrapper is unwrapped to its original before the captured check. Any
     * other type is checked as it is.
     */
    override fun asCapturedTypeUnwrappingDnn(type: SimpleTypeMarker): CapturedTypeMarker? {
        val definitelyNotNull = TypeSystemHelpers.asDefinitelyNotNull(type)
        val original: RigidTypeMarker = definitelyNotNull?.original ?: (type as RigidTypeMarker)
        return TypeSystemHelpers.asCapturedType(this, original)
    }

    override fun upperBoundOf(type: FlexibleType): SimpleType = TypeSystemHelpers.upperBound(type)

    override fun isDefinitelyNotNullSimple(type: SimpleTypeMarker): Boolean =
        TypeSystemHelpers.asDefinitelyNotNull(type) != null

    override fun asSimpleKotlinType(type: KotlinType): SimpleType? = TypeSystemHelpers.asSimpleType(type)

    /**
     * Intentionally records nothing; the method body is empty.
     */
    override fun noteConstructor(type: SimpleTypeMarker, constructor: TypeConstructorMarker) {}

    /**
     * An empty list throws and a single type is returned unchanged. A longer list is intersected
     * on its lower bounds, and if any element is flexible the upper bounds are intersected too.
     */
    override fun intersectTypes(types: ArrayList<*>): UnwrappedType {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            // Collects lower bounds while flagging error and flexible members. Any element that is
            // neither simple nor flexible makes this mapping throw.
            val lowerBounds = types.map {
                val type = it as UnwrappedType
                hasErrorType = hasErrorType || TypeUtils.isErrorType(type)
                val lower: SimpleType = when (type) {
                    is SimpleType -> type
                    is FlexibleType -> {
                        hasFlexibleType = true
                        type.lowerBound
                    }
                    else -> throw h0_2(0)
                }
                lower
            }
            // One error member makes the whole result an error type carrying the list's text. No
            // intersection is attempted in that case.
            if (hasErrorType) {
                return ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            val intersector = TypeIntersector.instance
            if (!hasFlexibleType) {
                return intersector.intersect(lowerBounds)
            }
            // With [A, B?..B] the result is flexible, with the lower bound A & B and the upper
            // bound A & B?.
            val upperBounds = types.map { TypeUtils.upperIfFlexible(it as UnwrappedType) }
            return TypeUtils.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
        }
        return types.single() as UnwrappedType
    }

    /**
     * A rigid type reads its own argument at the index; an ArgumentList is indexed directly. Any
     * other marker throws IllegalStateException.
     */
    override fun argumentAt(list: ArgumentListMarker, index: Int): TypeProjection {
        if (list is RigidTypeMarker) {
            return TypeSystemHelpers.getArgument(list as TypeMarker, index)
        }
        if (list !is ArgumentList) {
            error("unknown type argument list type: $list, ${list::class}")
        }
        return list[index] as TypeProjection
    }

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus = TypeSystemHelpers.captureStatus(type)

    /**
     * Forwards the IOException and wasCanceled together with the mapped parameters. The event is
     * dropped when the period is not active.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(LoadErrorTask(this, parameters, loadEventInfo, mediaLoadData, error, wasCanceled, 0))
        }
    }

    /**
     * Posts LoadEventTask with 0, the start of the sequence that onLoadCompleted (1) and
     * onLoadCanceled (2) continue.
     */
    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(LoadEventTask(this, parameters, loadEventInfo, mediaLoadData, 0))
        }
    }

    /**
     * Mirrors upperBoundIfFlexible. A type that is neither flexible nor simple makes the !! throw
     * NullPointerException.
     */
    override fun lowerBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexibleType = TypeSystemHelpers.asFlexibleType(type)
        if (flexibleType != null) {
            val lower = TypeSystemHelpers.lowerBound(flexibleType)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemHelpers.asSimpleType(type)!!
    }

    override fun isInlineClassConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isInlineClassConstructor(constructor)

    override fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean =
        TypeSystemHelpers.identicalArguments(first, second)

    override fun asArgumentList(type: SimpleTypeMarker): ArgumentListMarker = TypeSystemHelpers.asArgumentList(type)

    /**
     * primary must hold the previous TextFieldValue and secondary the EditingBuffer. Commands are
     * applied in list order and change the buffer in place.
     */
    fun applyBatch(updateBatch: List<*>): TextFieldValue {
        var failedCommand: EditCommand? = null
        // A command that throws stops the batch, but the commands before it have already changed
        // the buffer. The wrapping RuntimeException lists the whole batch, and failedCommand is
        // the command that was running.
        try {
            val size = updateBatch.size
            failedCommand = null
            for (i in 0 until size) {
                failedCommand = updateBatch[i] as EditCommand
                failedCommand.applyTo(secondary as EditingBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((secondary as EditingBuffer).gapBuffer as GapBuffer).length()
            val composition = (secondary as EditingBuffer).composition().toString()
            val buffer = secondary as EditingBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + TextRange.describe(TextRanges.of(buffer.selectionStart, buffer.selectionEnd)) +
                    "):"
            )
            builder.append('\n')
            updateBatch.joinTo(builder, "\n", transform = z_2(failedCommand, this) as (Any?) -> CharSequence)
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        // The new value is read back from the buffer: its text, its selection and its composition.
        val buffer = secondary as EditingBuffer
        val newText = (buffer.gapBuffer as GapBuffer).toString()
        val annotatedText = AnnotatedString(newText)
        val current = secondary as EditingBuffer
        val newSelection = TextRanges.of(current.selectionStart, current.selectionEnd)
        val boxedSelection = TextRange(newSelection)
        var keptSelection: TextRange? = null
        // When the previous value had a reversed selection and the new range is not reversed, the
        // new range is flipped so the direction carries over. Otherwise it is rebuilt from its start and end.
        val previousSelection = (primary as TextFieldValue).selection
        // Previous (5, 2) and new (2, 5) give the stored selection (5, 2).
        if (TextRange.startOf(previousSelection) > TextRange.endOf(previousSelection) &&
            TextRange.startOf(newSelection) <= TextRange.endOf(newSelection)
        ) {
            keptSelection = TextRange(TextRanges.of(TextRange.endOf(newSelection), TextRange.startOf(newSelection)))
        }
        val finalSelection = keptSelection?.packed
            ?: TextRanges.of(TextRange.startOf(newSelection), TextRange.endOf(newSelection))
        val composition = (secondary as EditingBuffer).composition()
        val value = TextFieldValue(annotatedText, finalSelection, composition)
        // The new value replaces primary, so the next batch compares its selection with this one.
        primary = value
        return value
    }

    override fun isLegacyCapturedType(type: CapturedTypeMarker): Boolean = type is LegacyCapturedType

    /**
     * holders and the multiplier array stay index-aligned: the holder at index i has its
     * multiplier at index i.
     */
    fun add(animation: AnimatedValueHolder, playTimeMultiplier: Float) {
        val holders = primary as ArrayList<AnimatedValueHolder>
        holders.add(animation)
        // The array grows only when it is full, to the list size plus two. The sixth add on a
        // five-slot array copies it to eight slots, with the new slots filled with 0f.
        if ((secondary as FloatArray).size < holders.size) {
            val grown = (secondary as FloatArray).copyOf(holders.size + 2)
            secondary = grown
        }
        (secondary as FloatArray)[holders.size - 1] = playTimeMultiplier
    }

    /**
     * Posts LoadEventTask with 2 after the same period mapping; inactive periods are dropped.
     */
    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val parameters = getEventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((secondary as MediaSourceList).eventHandler as HandlerWrapper)
                .post(LoadEventTask(this, parameters, loadEventInfo, mediaLoadData, 2))
        }
    }

    /**
     * Needs the kind 5 slots. The order of the returned array is fixed: video, audio, text,
     * metadata, camera motion and image.
     */
    fun createRenderers(
        handler: Handler,
        videoListener: RendererListener,
        audioListener: RendererListener,
        textOutput: RendererListener,
        metadataOutput: RendererListener
    ): Array<Renderer> {
        val renderers = ArrayList<Renderer>()
        val context = primary as Context
        val codecSelector = secondary as CodecSelector
        renderers.add(VideoRenderer(context, codecSelector, handler, videoListener))
        val sinkBuilder = AudioSinkBuilder(context)
        // checkState fails if this builder was already built, and setting built right after means
        // a builder yields only one sink.
        Assertions.checkState(!sinkBuilder.built)
        sinkBuilder.built = true
        // Unset parts get defaults: an empty processor chain and capabilities derived from the
        // context.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = AudioProcessorChain(arrayOf<AudioProcessor>())
        }
        if (sinkBuilder.capabilities == null) {
            sinkBuilder.capabilities = io.sentry.internal.debugmeta.c_2(context, 20)
        }
        val audioSink = AudioSink(sinkBuilder)
        val audioContext = primary as Context
        renderers.add(AudioRenderer(audioContext, codecSelector, handler, audioListener, audioSink))
        // Text and metadata renderers are given the handler's looper instead of the handler
        // itself.
        renderers.add(TextRenderer(textOutput, handler.looper))
        renderers.add(MetadataRenderer(metadataOutput, handler.looper))
        renderers.add(CameraMotionRenderer())
        renderers.add(ImageRenderer(ImageDecoders.DEFAULT))
        return renderers.toTypedArray()
    }

    override fun getVariance(projection: TypeProjection): TypeVariance = TypeSystemHelpers.getVariance(projection)

    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemHelpers.isClassTypeConstructor(constructor)

    /**
     * Forwards the ad to the object in primary, then detaches the loader's listener, as the kind
     * 13 failure path does.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        (primary as com.appodeal.ads.adapters.bidmachine.native_ad.a_2).onAdLoaded(nativeAd)
        (secondary as NativeAdLoader).setNativeAdLoadListener(null)
    }

    /**
     * Each campaign produces its own onAdLoaded call on the same callback. An empty list produces
     * no call at all.
     */
    override fun onAdLoaded(campaigns: List<Campaign>, templateType: Int) {
        for (campaign in campaigns) {
            val callback = primary as UnifiedNativeCallback
            val nativeHandler = secondary as MBNativeHandler
            val appName = campaign.appName
            val appDesc = campaign.appDesc
            val adCall = campaign.adCall
            val iconUrl = campaign.iconUrl
            val remote = ImageData.Remote(iconUrl)
            val assets = MediaAssets(remote)
            // A rating of exactly 0.0 is treated as absent and passed as null. Any other rating is
            // narrowed to Float.
            val rating = if (campaign.rating == 0.0) null else campaign.rating.toFloat()
            callback.onAdLoaded(
                com.appodeal.ads.adapters.mintegral.native_ad.b_2(
                    campaign, callback, nativeHandler, appName, appDesc, adCall, assets, rating
                )
            )
        }
    }
}
