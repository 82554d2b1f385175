/*
 * Gathers many unrelated roles into one class: creating media codecs, searching buffered container
 * bytes for a timestamp, setting up closed-caption tracks, loading annotations from serialized
 * metadata, Sentry logging, loading properties from files and assets, holding envelopes and
 * executors, action-mode callbacks, ad and playback listeners, and forwarding HTTP responses. Each
 * role keeps its state in the two untyped fields primary and secondary, which the chosen
 * constructor fills, and each method casts them to the types its role expects. A method therefore
 * works only on an instance built by the constructor for its role. A mismatched call fails with a
 * ClassCastException or NullPointerException. Some roles change these fields after construction,
 * such as lockFile, getUnmodifiableMap and animateOffset.
 */
package extractor

import actionmode.ActionModeListener
import actionmode.SupportActionMode
import adapters.IndexedWrapper
import adevents.PlaybackEvent
import adevents.PrivacySheet
import ads.AdRef
import ads.AdSession
import ads.SessionEventTask
import ads.SessionTask
import android.content.Context
import android.content.res.AssetManager
import android.media.MediaCodec
import android.net.Uri
import android.os.HandlerThread
import android.os.Trace
import android.view.ActionMode
import android.view.Menu
import anim.AnimState
import anim.AnimStates
import anim.AnimVector
import bytes.ByteReads
import checks.Preconditions
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.SyncCodecAdapter
import collection.ArrayMapCompat
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import compat.ModeWrapper
import delegate.DelegateImpl
import delegate.DelegateListener
import delegate.HostCallback
import descriptors.AnnotationDescriptor
import deserialization.AnnotationDeserializer
import events.EventSink
import eventtypes.AdEvent
import formats.FormatBuilder
import formats.MimeTypeNames
import gestures.GestureDefaults
import io.Delays
import io.Disposer
import io.IndexedTask
import io.MainThread
import io.sentry.ILogger
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.internal.debugmeta.IDebugMetaLoader
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Properties
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonFormat
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import lambdas.SuspendBlock
import loading.AnnotationAndConstantLoader
import loading.AnnotationLoader
import loading.CallableKind
import loading.ClassContainer
import logging.AdLog
import manifest.ManifestParser
import manifests.FilterableManifest
import media.AsyncCodecAdapter
import media.ByteCursor
import media.Bytes
import media.Checks
import media.ClockAdjuster
import menu.MenuModel
import menu.MenuWrapper
import metadata.ProtoAnnotation
import metadata.ProtoAnnotationValue
import metadata.ProtoConstructor
import metadata.ProtoEnumEntry
import metadata.ProtoFunction
import metadata.ProtoProperty
import metadata.ProtoType
import metadata.ProtoTypeParameter
import metadata.ProtoValueParameter
import mimes.MimeRules
import modules.ModuleRef
import mpeg.PackHeaders
import mpeg.TrackIdGenerator
import naming.NameResolver
import net.RawBody
import net.RawCall
import net.RawCallback
import net.RawResponse
import platform.BuildInfo
import playback.ControllerTask
import playback.PlaybackController
import playback.PlaybackListener
import playback.QueueItem
import protobuf.ExtendableProto
import protoutil.ProtoUtils
import rest.CallWrapper
import rest.ExecutorServiceCall
import rest.FatalErrors
import rest.ResponseConverter
import rest.ServiceCall
import rest.ServiceCallback
import rest.ServiceResponse
import runtime.ObservableState
import serial.Deserializer
import serialization.SerializerProtocol
import storage.LockedStorage
import tasks.Launchers
import tasks.Task
import tasks.TaskSupport
import trackutil.TrackFormats
import types.TypeRef
import units.Density
import upstream.SourceStream
import viewcompat.InsetsHelper
import viewcompat.ViewCompatHelper
import dispatch.WorkProcessor
import work.WorkSpecId
import workexec.TaskExecutor
import workexec.TaskExecutorImpl
import workrunners.WorkRunnable

// Shared implementation behind several unrelated roles; primary and secondary hold the state of the active role.
class MultiRoleAdapter(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
) : ActionModeListener,
    CodecAdapterFactory,
    ILogger,
    io.sentry.y0_2,
    IDebugMetaLoader,
    ManifestParser,
    EventSink,
    ResponseConverter,
    PlaybackListener,
    TimestampSeeker,
    InterstitialAdLoadListener,
    AnnotationAndConstantLoader,
    AnnotationLoader,
    CallWrapper,
    RawCallback {
    /**
     * Picks one of two callback adapters by API level, then wraps the codec in an
     * AsyncCodecAdapter that uses the HandlerThread from secondary. Below API 34, and on API 34
     * when MimeRules does not match the format, it uses a SyncCodecAdapter on primary's
     * HandlerThread with flags 0. Otherwise it uses an IndexedWrapper with flags 4. For example,
     * SDK 33 always takes the first branch, SDK 35 always takes the second, and SDK 34 depends on
     * the format.
     */
    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName: String = configuration.codecInfo.name
        // Both are declared outside the try so the catch can tell how far creation got and release
        // the right object.
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val format = configuration.format
            val sdkInt = BuildInfo.SDK_INT
            val callbackAdapter: CodecAdapter
            val flags: Int
            if (sdkInt < 34 || sdkInt < 35 && !MimeRules.matches(format.m)) {
                callbackAdapter =
                    SyncCodecAdapter(
                        codec,
                        (primary as com.google.android.exoplayer2.mediacodec.b_2).get() as HandlerThread,
                    )
                flags = 0
            } else {
                callbackAdapter = IndexedWrapper(codec, 14)
                flags = 4
            }
            adapter =
                AsyncCodecAdapter(
                    codec,
                    (secondary as com.google.android.exoplayer2.mediacodec.b_2).get() as HandlerThread,
                    callbackAdapter,
                )
            // The trace section covers only codec creation and adapter construction.
            // Initialization with the media format, surface, crypto and flags runs after the
            // section ends.
            Trace.endSection()
            AsyncCodecAdapter.initialize(
                adapter,
                configuration.mediaFormat,
                configuration.surface,
                configuration.crypto,
                flags,
            )
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists, its release() is called; before that, only the raw codec is
            // released. Either way the original exception is rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Chooses the annotation extension of the SerializerProtocol in secondary by the proto's
     * concrete type, and for properties also by kind: property, getter and setter each read their
     * own extension. Any other proto type, or a property with another kind, throws
     * IllegalStateException. A missing extension (null) gives an empty list. Each entry becomes a
     * descriptor through deserializeProto with the container's name resolver, keeping the input
     * order.
     */
    override fun loadCallableAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ExtendableProto,
        kind: CallableKind,
    ): List<AnnotationDescriptor> {
        val protocol = secondary as SerializerProtocol
        val list =
            when (proto) {
                is ProtoConstructor -> {
                    proto.getExtension(protocol.constructorAnnotation)
                }
                is ProtoFunction -> {
                    proto.getExtension(protocol.functionAnnotation)
                }
                is ProtoProperty ->
                    when (kind) {
                        CallableKind.PROPERTY -> proto.getExtension(protocol.propertyAnnotation)
                        CallableKind.PROPERTY_GETTER -> proto.getExtension(protocol.propertyGetterAnnotation)
                        CallableKind.PROPERTY_SETTER -> proto.getExtension(protocol.propertySetterAnnotation)
                        else -> throw IllegalStateException("Unsupported callable kind with property proto")
                    }
                else -> throw IllegalStateException(("Unknown message: $proto").toString())
            } as List<ProtoAnnotation>?
        val iterable = list ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Creates one track per closed-caption format, pairing index i of the writer array in primary
     * with entry i of the format list in secondary; the list constructor makes both the same size.
     * For each index, a fresh id is generated before trackId and formatId are read. The MIME type
     * must be one of the two accepted caption types or checkArgument throws. The built format is
     * applied to the new track, which is then stored back at the same index, where
     * consumeSeiBuffer reads it.
     */
    fun addClosedCaptionTracks(
        output: ExtractorSink,
        idGenerator: TrackIdGenerator,
    ) {
        val outputs = primary as Array<TrackWriter?>
        for (index in outputs.indices) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (secondary as List<*>)[index] as io.bidmachine.media3.common.b_2
            val mimeType = format.n
            Checks.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType",
            )
            val builder = FormatBuilder()
            idGenerator.checkInitialized()
            builder.id = idGenerator.formatId
            // The container type is always normalized from "video/mp2t", whatever the caption
            // format; only the sample type comes from the format.
            builder.containerMimeType = MimeTypeNames.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypeNames.normalize(mimeType)
            builder.selectionFlags = format.e
            builder.language = format.d
            builder.accessibilityChannel = format.I
            builder.initializationData = format.q
            TrackFormats.applyFormat(builder, trackOutput)
            outputs[index] = trackOutput
        }
    }

    // The constructor is looked up once; a missing extension class disables further lookups.
    fun instantiateExtractor(vararg args: Any?): ContainerExtractor? {
        // The lookup runs under the AtomicBoolean's monitor, so concurrent callers cannot run it
        // at the same time. Once a ClassNotFoundException sets the flag, every later call returns
        // null without calling secondary's c() again. While the flag stays false, each call asks
        // c() anew. Any other lookup exception is wrapped in RuntimeException, and the flag stays
        // false.
        var constructor: Constructor<*>?
        synchronized(primary as AtomicBoolean) {
            constructor =
                if ((primary as AtomicBoolean).get()) {
                    null
                } else {
                    try {
                        (secondary as com.vungle.ads.internal.ui.a_2).c()
                    } catch (e: ClassNotFoundException) {
                        (primary as AtomicBoolean).set(true)
                        null
                    } catch (e: Exception) {
                        throw RuntimeException("Error instantiating extension", e)
                    }
                }
        }
        // Instantiation happens outside the lock. A null constructor yields null, and any
        // exception from newInstance, including one thrown inside the extractor's own constructor,
        // becomes IllegalStateException.
        try {
            return constructor?.newInstance(*args) as ContainerExtractor?
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (primary == null) {
            primary = Collections.unmodifiableMap(HashMap(secondary as HashMap<Any?, Any?>))
        }
        return primary as Map<*, *>
    }

    /**
     * Returns null without logging when the path in secondary is not a regular readable file. Only
     * IOExceptions during opening or loading are logged at ERROR through primary, and they also
     * return null. use closes the stream on both the success and the failure path.
     */
    fun loadProperties(): Properties? {
        val path = secondary as String
        try {
            val file = File(path)
            if (!file.isFile || !file.canRead()) {
                return null
            }
            BufferedInputStream(FileInputStream(file)).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return properties
            }
        } catch (e: IOException) {
            (primary as io.sentry.d2_2).log(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                path,
            )
            return null
        }
    }

    /**
     * Every annotation loader here goes through this method, so the AnnotationDeserializer in
     * primary, set by the module constructor, decides how each proto becomes a descriptor.
     */
    fun deserializeProto(
        proto: ProtoAnnotation,
        nameResolver: NameResolver,
    ): AnnotationDescriptor {
        return (primary as AnnotationDeserializer).deserializeAnnotation(proto, nameResolver)
    }

    /**
     * Does nothing once primary holds a channel, so repeated calls lock only once. Missing parent
     * directories are created first. The channel is stored in primary before lock() so that, if
     * locking throws, the catch can close it and reset primary to null, which lets a later call
     * retry. The failure surfaces as IllegalStateException naming the path.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = secondary as String
        if (primary == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                primary = channel
                channel?.lock()
            } catch (e: Throwable) {
                (primary as FileChannel?)?.close()
                primary = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * The steps run in a fixed order. The app's callback first receives the wrapped mode, then any
     * scheduled popup show is removed and the mode view fades to alpha 0 with a DelegateListener
     * attached. After that the host is told the mode finished, actionMode is cleared, insets are
     * requested again, and the back callback is updated last.
     */
    fun onDestroyActionMode2(mode: SupportActionMode) {
        val wrapper = secondary as ModeWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrapMode(mode))
        val impl = primary as DelegateImpl
        if (impl.modePopup != null) {
            impl.window.decorView.removeCallbacks(impl.showPopup)
        }
        if (impl.modeView != null) {
            // A fade still running from an earlier mode is cancelled before the new animator
            // replaces fadeAnimator, so only one animator drives the view's alpha.
            impl.fadeAnimator?.cancel()
            val animator = ViewCompatHelper.animate(impl.modeView)
            animator.alpha(0.0f)
            impl.fadeAnimator = animator
            animator.setListener(DelegateListener(this, 2))
        }
        (impl.appCallback as HostCallback).onSupportActionModeFinished(impl.actionMode)
        impl.actionMode = null
        val viewGroup = impl.subDecor
        val viewMap = ViewCompatHelper.viewMap
        InsetsHelper.requestApplyInsets(viewGroup)
        impl.updateBackCallback()
    }

    /**
     * Wrapped menus are cached in the wrapper's ArrayMapCompat, keyed by the native menu. Repeated
     * prepare calls for the same menu therefore give the callback the same MenuWrapper rather than
     * a new one each time. Insets are requested before the callback runs, and its return value is
     * passed through unchanged.
     */
    fun onPrepareActionMode(
        mode: SupportActionMode,
        menu: Menu,
    ): Boolean {
        val viewGroup = (primary as DelegateImpl).subDecor
        val viewMap = ViewCompatHelper.viewMap
        InsetsHelper.requestApplyInsets(viewGroup)
        val wrapper = secondary as ModeWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val wrappedMode = wrapper.wrapMode(mode)
        val menus = wrapper.menus as ArrayMapCompat<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(wrapper.context as Context, menu as MenuModel)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Wraps the work spec in a WorkRunnable bound to the WorkProcessor from secondary, passing
     * false and the given reason. It hands the runnable to the serial executor of the
     * TaskExecutorImpl in primary and returns without waiting for it to run.
     */
    fun enqueueWork(
        workSpecId: WorkSpecId,
        reason: Int,
    ) {
        val executor = primary as TaskExecutor
        val runnable = WorkRunnable(secondary as WorkProcessor, workSpecId, false, reason)
        (executor as TaskExecutorImpl).serialExecutor.execute(runnable)
    }

    /**
     * Ignores offsets up to the gesture threshold converted to pixels with the given density.
     * Above it, the method reads the current animated value and cancels any job stored in
     * secondary. primary then gets a new state: a copy moved by the offset when an animation is
     * running (value 10 with offset 4 becomes 6), or otherwise a fresh state at minus the offset.
     * A new coroutine is launched in scope, and its job is stored in secondary for the next call
     * to cancel.
     */
    fun animateOffset(
        offset: Float,
        density: Density,
        scope: CoroutineScope,
    ) {
        if (offset <= density.toPx(GestureDefaults.THRESHOLD)) {
            return
        }
        // The finally block passes C() the snapshot, the previous value and the read observer
        // taken here, so it runs even when a cast or the launch throws.
        val snapshot = io.sentry.clientreport.h_2.u()
        val readObserver =
            if (snapshot == null) {
                null
            } else {
                snapshot.readObserver()
            }
        val previous = io.sentry.clientreport.h_2.y(snapshot)
        try {
            val floatValue = (((primary as AnimState).valueState as ObservableState).value as Number).toFloat()
            val job: Task? = secondary as TaskSupport?
            job?.cancel(null)
            val state = primary as AnimState
            primary =
                if (state.isRunning) {
                    AnimStates.copy(state, floatValue - offset, 0.0f, 30)
                } else {
                    AnimState(
                        AnimStates.FLOAT_CONVERTER,
                        -offset,
                        null,
                        60,
                    )
                }
            secondary =
                Launchers.launch(
                    scope,
                    null,
                    null,
                    SuspendBlock(
                        21,
                        this,
                        null,
                    ),
                    3,
                )
        } finally {
            io.sentry.clientreport.h_2.C(snapshot, previous, readObserver)
        }
    }

    /**
     * The session comes from the AdRef in secondary and may be null, in which case nothing
     * happens. Otherwise an IndexedTask for the tracker is posted to the main thread. Both tracker
     * handles are then disposed on the calling thread without waiting for that task.
     */
    override fun onStart() {
        val session = (secondary as AdRef).ref.get() as AdSession?
        if (session != null) {
            val tracker = session.tracker
            MainThread.post(IndexedTask(tracker, 1))
            Disposer.dispose(tracker.firstHandle)
            Disposer.dispose(tracker.secondHandle)
        }
    }

    /**
     * Ends playback through the PlaybackController in primary; onComplete also falls back to this
     * method when the queue is empty.
     */
    override fun onStop() {
        (primary as PlaybackController).finish()
    }

    /**
     * Resets the tracker of the current session; a null session or a null tracker makes this call
     * do nothing.
     */
    override fun onPause() {
        val session = (secondary as AdRef).ref.get() as AdSession?
        session?.tracker?.reset()
    }

    /**
     * Reads the whole body as text and decodes it with the JsonFormat held in primary's c, using
     * the Deserializer in secondary. Decoding errors are not caught and reach the caller.
     */
    override fun convert(value: Any?): Any? {
        val body = value as RawBody
        val holder = primary as io.sentry.clientreport.a_2
        val deserializer = secondary as Deserializer
        val text = body.string()
        return (holder.c as JsonFormat).decodeFromString(text, deserializer)
    }

    /**
     * Records the Clicked event at most once per recorder: compareAndSet flips clickRecorded from
     * false to true only for the first caller, even across threads. The log line and the posted
     * SessionTask still happen on every call that finds a live session.
     */
    override fun onResume() {
        val session = (secondary as AdRef).ref.get() as AdSession?
        if (session != null) {
            val recorder = session.events
            if ((recorder.clickRecorded as AtomicBoolean).compareAndSet(false, true)) {
                recorder.record(AdEvent.Clicked)
            }
            AdLog.log(session.logTag, false, "notifyAdClicked")
            MainThread.post(SessionTask(session, 6))
        }
    }

    /**
     * When the controller's queue has a head item, the controller advances and a ControllerTask is
     * posted on its handler. With an empty queue the method falls back to onStop, which finishes
     * the controller.
     */
    override fun onComplete() {
        val controller = primary as PlaybackController
        if ((controller.queue.peek() as QueueItem?) != null) {
            controller.advance()
            Delays.post(controller.handler, ControllerTask(controller, 2))
        } else {
            onStop()
        }
    }

    /**
     * Returns null when the property has no compile-time value extension. Otherwise the
     * AnnotationDeserializer in primary resolves the value against expectedType using the
     * container's name resolver.
     */
    override fun loadPropertyAnnotation(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ProtoProperty,
        expectedType: TypeRef,
    ): Any? {
        val value =
            ProtoUtils.getExtensionOrNull(
                proto,
                (secondary as SerializerProtocol).compileTimeValue,
            ) as ProtoAnnotationValue? ?: return null
        return (primary as AnnotationDeserializer).resolveValue(expectedType, value, container.c as NameResolver)
    }

    /**
     * Reads the enumEntryAnnotation extension of the given enum entry proto; a null extension
     * means no annotations and gives an empty list.
     */
    override fun loadConstructorAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ProtoEnumEntry,
    ): List<AnnotationDescriptor> {
        val constructorAnnotations =
            proto.getExtension((secondary as SerializerProtocol).enumEntryAnnotation) as List<ProtoAnnotation>?
        val iterable = constructorAnnotations ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * secondary must hold the Type; no other state is read.
     */
    override fun getType(): Type = secondary as Type

    /**
     * Returns null for every container, proto and expected type.
     */
    override fun loadEmptyAnnotation(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ProtoProperty,
        expectedType: TypeRef,
    ): Any? {
        return null
    }

    /**
     * The shutdown check runs inside the resource returned by primary's a(), which use closes on
     * return. It reports on the executor in secondary, so it becomes true once v() has started
     * shutdown.
     */
    override fun isClosed(): Boolean {
        (primary as io.sentry.util.a_2).a().use { return (secondary as ScheduledExecutorService).isShutdown }
    }

    /**
     * Forwards the message only when primary holds a logger and isEnabled accepts the level. With
     * a null logger the message is dropped without any error.
     */
    override fun log(
        level: SentryLevel,
        throwable: Throwable?,
        message: String?,
        vararg args: Any?,
    ) {
        val logger = primary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, throwable, message, *args)
        }
    }

    /**
     * Reads the typeAnnotation extension and uses the caller's name resolver rather than one from
     * a container; a missing extension gives an empty list.
     */
    override fun loadTypeAnnotations(
        proto: ProtoType,
        nameResolver: NameResolver,
    ): ArrayList<AnnotationDescriptor> {
        val typeAnnotations = proto.getExtension((secondary as SerializerProtocol).typeAnnotation) as List<ProtoAnnotation>?
        val iterable = typeAnnotations ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, nameResolver))
        }
        return arrayList
    }

    /**
     * Only the parameter proto's parameterAnnotation extension is read; the callable proto, kind
     * and index do not change the result.
     */
    override fun loadValueParameterAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        callableProto: ExtendableProto,
        kind: CallableKind,
        parameterIndex: Int,
        proto: ProtoValueParameter,
    ): List<AnnotationDescriptor> {
        val valueParameterAnnotations =
            proto.getExtension((secondary as SerializerProtocol).parameterAnnotation) as List<ProtoAnnotation>?
        val iterable = valueParameterAnnotations ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Always returns an empty list, but the cast still throws ClassCastException when secondary is
     * not a SerializerProtocol.
     */
    override fun loadTypeParameterAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ProtoProperty,
    ): List<AnnotationDescriptor> {
        secondary as SerializerProtocol
        val iterable = emptyList<ProtoAnnotation>()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Passes every playback event to the PlaybackController in primary.
     */
    override fun onPlayback(event: PlaybackEvent) {
        (primary as PlaybackController).handleEvent(event)
    }

    /**
     * Opens the debug-meta properties asset through the Context in secondary and returns it as a
     * one-element list. Every failure logs through primary and then returns null. A missing asset
     * is logged at INFO and an I/O error at ERROR. A RuntimeException, such as Properties.load
     * rejecting a malformed escape, is logged at ERROR with the file name.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = primary as ILogger?
        val assets: AssetManager = (secondary as Context).assets
        val fileName = "sentry-debug-meta.properties"
        try {
            BufferedInputStream(assets.open(fileName)).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger!!.log(SentryLevel.INFO, "%s file was not found.", fileName)
        } catch (e: IOException) {
            logger!!.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger!!.log(
                SentryLevel.ERROR,
                e,
                "%s file is malformed.",
                fileName,
            )
        }
        return null
    }

    /**
     * Forwards the error to secondary, then detaches the listener from the InterstitialAdLoader in
     * primary; onAdLoaded does the same after forwarding a success.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        (secondary as org.zaldetra.yandex.impl.f_2).onAdFailedToLoad(error)
        (primary as InterstitialAdLoader).setAdLoadListener(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (secondary as org.zaldetra.yandex.impl.f_2).onAdLoaded(interstitialAd)
        (primary as InterstitialAdLoader).setAdLoadListener(null)
    }

    /**
     * The failure goes to the ServiceCallback in secondary, together with the ServiceCall in
     * primary. If the callback itself throws, throwIfFatal may rethrow the throwable; anything it
     * lets through is only printed.
     */
    override fun onFailure(
        call: RawCall,
        e: IOException,
    ) {
        try {
            (secondary as ServiceCallback?)!!.onFailure(primary as ServiceCall?, e)
        } catch (t: Throwable) {
            FatalErrors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parsing and delivery are guarded separately. A parse failure goes to onFailure and returns,
     * so onResponse never runs without a parsed result. An exception thrown by the callback's own
     * onResponse is not turned into an onFailure call. In both guards throwIfFatal may rethrow,
     * and other throwables are printed.
     */
    override fun onResponse(
        call: RawCall,
        response: RawResponse,
    ) {
        val callback = secondary as ServiceCallback?
        val serviceCall = primary as ServiceCall?
        val parsed: ServiceResponse?
        try {
            parsed = serviceCall!!.parseResponse(response)
        } catch (t: Throwable) {
            FatalErrors.throwIfFatal(t)
            try {
                callback!!.onFailure(serviceCall, t)
            } catch (t2: Throwable) {
                FatalErrors.throwIfFatal(t2)
                t2.printStackTrace()
            }
            return
        }
        try {
            callback!!.onResponse(serviceCall, parsed)
        } catch (t: Throwable) {
            FatalErrors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Points the cursor in primary at the shared empty array with size 0, dropping the bytes that
     * findNextPackStart buffered.
     */
    override fun onSeekFinished() {
        val cursor = primary as ByteCursor
        val empty = Bytes.EMPTY
        cursor.wrap(empty, empty.size)
    }

    /**
     * Reads the classAnnotation extension of the container's class proto; a null extension gives
     * an empty list.
     */
    override fun loadPropertyAnnotations(container: ClassContainer): ArrayList<AnnotationDescriptor> {
        val propertyAnnotations =
            container.classProto.getExtension((secondary as SerializerProtocol).classAnnotation) as List<ProtoAnnotation>?
        val iterable = propertyAnnotations ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Nothing is written when primary holds no logger or isEnabled rejects the level.
     */
    override fun log(
        level: SentryLevel,
        message: String?,
        vararg args: Any?,
    ) {
        val logger = primary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, *args)
        }
    }

    /**
     * With a live session, logs that the privacy sheet opened and posts a SessionEventTask
     * carrying the sheet to the main thread. A null session skips both steps.
     */
    override fun onRender(sheet: PrivacySheet) {
        val adRef = secondary as AdRef
        val session = adRef.ref.get() as AdSession?
        if (session != null) {
            AdLog.log(session.logTag, false, "onOpenPrivacySheet")
            MainThread.post(
                SessionEventTask(
                    1,
                    session,
                    sheet,
                ),
            )
        }
    }

    /**
     * Returns true only when debug is on in the SentryOptions held by secondary and the level is
     * at or after diagnosticLevel in SentryLevel's declaration order. A null level always gives
     * false. For example, with diagnosticLevel WARNING, ERROR passes and INFO does not.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        val options = secondary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        return if (level != null) {
            options.isDebug && level.ordinal >= diagnosticLevel.ordinal
        } else {
            false
        }
    }

    /**
     * Runs on the scheduled executor in secondary. Once v() has shut that executor down, it
     * rejects new submissions.
     */
    override fun submit(runnable: Runnable): Future<*> =
        (secondary as ScheduledExecutorService).submit(runnable)

    /**
     * Schedules the runnable to run once after delayMillis milliseconds on the same executor that
     * submit uses.
     */
    override fun t(
        delayMillis: Long,
        runnable: Runnable,
    ): Future<*> =
        (secondary as ScheduledExecutorService).schedule(
            runnable,
            delayMillis,
            TimeUnit.MILLISECONDS,
        )

    /**
     * Reads the typeParameterAnnotation extension of a type-parameter proto with the caller's name
     * resolver; a null extension gives an empty list.
     */
    override fun loadEnumEntryAnnotations(
        proto: ProtoTypeParameter,
        nameResolver: NameResolver,
    ): ArrayList<AnnotationDescriptor> {
        val enumCompanionEntryAnnotations =
            proto.getExtension((secondary as SerializerProtocol).typeParameterAnnotation) as List<ProtoAnnotation>?
        val iterable = enumCompanionEntryAnnotations ?: emptyList()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, nameResolver))
        }
        return arrayList
    }

    /**
     * Inside the resource from primary's a(), stops the executor in two stages. shutdown lets
     * queued tasks finish; if they have not finished within timeoutMillis, shutdownNow tries to
     * interrupt them. An interrupt during the wait also forces shutdownNow and sets the thread's
     * interrupt flag again so callers still see it. An executor that is already shut down is left
     * alone.
     */
    override fun v(timeoutMillis: Long) {
        val executor: ExecutorService = secondary as ScheduledExecutorService
        (primary as io.sentry.util.a_2).a().use {
            if (!executor.isShutdown) {
                executor.shutdown()
                try {
                    if (!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executor.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Scans a window of at most 20000 bytes from the input's current position for a timestamp near
     * targetTimestamp. Each occurrence of the 4-byte value 442 starts a header. When that header
     * has a clock value, the ClockAdjuster in secondary adjusts it and the result is compared with
     * the target. A timestamp less than 100000 below the target returns its position directly. One
     * above the target returns the last timestamped position, or type -1 if no timestamp came
     * first. When the window runs out, the result is type -2 with the last timestamp, or
     * NOT_FOUND.
     */
    override fun findNextPackStart(
        input: SeekableInput,
        targetTimestamp: Long,
    ): SearchResult {
        val position = input.position
        // The window is the smaller of 20000 and the remaining length, so near the end only the
        // rest is read: with 5000 bytes left, the window is 5000 bytes.
        val bytesToSearch = min(20000L, input.length - position).toInt()
        val cursor = primary as ByteCursor
        cursor.reset(bytesToSearch)
        input.peekFully(cursor.data, 0, bytesToSearch)
        var lastPackEnd = -1
        // -9223372036854775807 is the no-timestamp marker both for readScr's result and for
        // lastTimestamp. lastPackEnd and lastTimestampPosition are offsets from the window start.
        var lastTimestamp = -9223372036854775807L
        var lastTimestampPosition = -1
        while (cursor.bytesLeft() >= 4) {
            // When the four bytes are not a header start, the cursor advances one byte and tests
            // again, so headers are found at any alignment.
            if (ByteReads.peekInt(cursor.data, cursor.position) != 442) {
                cursor.skipBytes(1)
                continue
            }
            cursor.skipBytes(4)
            val scr = PackHeaders.readScr(cursor)
            if (scr != -9223372036854775807L) {
                val timestamp = (secondary as ClockAdjuster).adjust(scr)
                // Worked case with target 5,000,000: a timestamp of 5,200,000 overshoots and
                // returns the last recorded position. 4,950,000 satisfies 4,950,000 + 100,000 >
                // 5,000,000 and returns the current offset. 4,800,000 is recorded, and the scan
                // continues.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        // Even the first timestamp in the window is past the target, so the result
                        // carries that timestamp and the window start.
                        return SearchResult(-1, timestamp, position)
                    }
                    return SearchResult(0, -9223372036854775807L, position + lastTimestampPosition)
                } else if (timestamp + 100000L > targetTimestamp) {
                    val offset = position + cursor.position
                    return SearchResult(0, -9223372036854775807L, offset)
                }
                lastTimestamp = timestamp
                lastTimestampPosition = cursor.position
            }
            // Skips the rest of the header and the packets that follow it. Whenever a needed
            // length does not fit in the window, the cursor jumps to the limit so the outer loop
            // ends.
            val limit = cursor.limit
            if (cursor.bytesLeft() < 10) {
                cursor.setPosition(limit)
            } else {
                cursor.skipBytes(9)
                // Only the low three bits of this byte count the bytes to skip, so the count
                // ranges from 0 to 7.
                val stuffingLength = cursor.readUnsignedByte() and 7
                when {
                    cursor.bytesLeft() < stuffingLength -> {
                        cursor.setPosition(limit)
                    }

                    else -> {
                        cursor.skipBytes(stuffingLength)
                        if (cursor.bytesLeft() < 4) {
                            cursor.setPosition(limit)
                        } else {
                            // An optional block that starts with 443 carries its own two-byte
                            // length. If that length does not fit, the window is used up, and
                            // lastPackEnd is set to the limit before the loop condition ends the
                            // scan.
                            if (ByteReads.peekInt(cursor.data, cursor.position) == 443) {
                                cursor.skipBytes(4)
                                val headerLength = cursor.readUnsignedShort()
                                if (cursor.bytesLeft() < headerLength) {
                                    cursor.setPosition(limit)
                                    lastPackEnd = cursor.position
                                    continue
                                } else {
                                    cursor.skipBytes(headerLength)
                                }
                            }
                            // Skips each following packet whose four bytes have 1 in their top 24
                            // bits, other than 442 and 441, by its two-byte length clamped to the
                            // limit. A 442, a 441 or any other value ends this run.
                            while (cursor.bytesLeft() >= 4) {
                                val startCode = ByteReads.peekInt(cursor.data, cursor.position)
                                if (startCode != 442 && startCode != 441 && ((startCode ushr 8) == 1)) {
                                    cursor.skipBytes(4)
                                    if (cursor.bytesLeft() < 2) {
                                        cursor.setPosition(limit)
                                        break
                                    }
                                    val packetLength = cursor.readUnsignedShort()
                                    cursor.setPosition(min(cursor.limit, cursor.position + packetLength))
                                } else {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Records where the current header and its packets end; the final type -2 result uses
            // this when the window runs out without passing the target.
            lastPackEnd = cursor.position
        }
        // When a timestamp was seen, the result is type -2 with that timestamp, placed at the end
        // of the last fully scanned header.
        return if (lastTimestamp != -9223372036854775807L) {
            SearchResult(-2, lastTimestamp, position + lastPackEnd)
        } else {
            SearchResult.NOT_FOUND
        }
    }

    /**
     * Drops both references, so any method that casts them to non-null types throws until they are
     * set again.
     */
    fun clear() {
        secondary = null
        primary = null
    }

    /**
     * Needs at least 9 bytes: a 4-byte start code, a 4-byte identifier and one type byte; shorter
     * buffers are left untouched. Those 9 bytes are consumed whether or not they match. Only the
     * exact values 434, 1195456820 and 3 pass the rest of the buffer, with the writers from
     * primary, to ClosedCaptions.
     */
    fun consumeSeiBuffer(
        presentationTimeUs: Long,
        buffer: ByteCursor,
    ) {
        if (buffer.bytesLeft() >= 9) {
            val startCode = buffer.readInt()
            val identifier = buffer.readInt()
            val typeCode = buffer.readUnsignedByte()
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                ClosedCaptions.consume(presentationTimeUs, buffer, primary as Array<TrackWriter?>?)
            }
        }
    }

    /**
     * Parses through the ManifestParser in secondary, then narrows the result to the stream keys
     * in primary. A null or empty key list returns the manifest unfiltered.
     */
    @Throws(IOException::class)
    override fun parse(
        uri: Uri,
        input: SourceStream,
    ): FilterableManifest {
        val manifest = (secondary as ManifestParser).parse(uri, input)
        val streamKeys = primary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) {
            manifest.copy(streamKeys) as FilterableManifest
        } else {
            manifest
        }
    }

    /**
     * Without an executor in primary the call is returned unchanged; otherwise it is wrapped in an
     * ExecutorServiceCall bound to that executor.
     */
    override fun wrapCallback(call: ServiceCall): Any =
        if ((primary as Executor?) == null) {
            call
        } else {
            ExecutorServiceCall(primary as Executor, call)
        }

    /**
     * The first argument goes to secondary and the second to primary.
     */
    constructor(
        second: Any?,
        first: Any?,
        flag: Boolean,
    ) : this(first, second)

    /**
     * Sets up the annotation-loader role: primary gets an AnnotationDeserializer built from the
     * module and wrapper, and secondary gets the SerializerProtocol whose extensions the load
     * methods read.
     */
    constructor(module: ModuleRef, wrapper: ModeWrapper?, protocol: SerializerProtocol) : this(
        AnnotationDeserializer(
            module,
            wrapper,
        ),
        protocol,
    )

    /**
     * secondary keeps the given map. primary becomes the memoized result of a LockedStorage with
     * the nullability-states label, memoizing an f_2 created with this instance.
     */
    constructor(states: Map<*, *>) : this(null as Any?, states) {
        primary = LockedStorage("Java nullability annotation states").memoize(
            com.appodeal.ads.network.httpclients.f_2(this, 11),
        )
    }

    /**
     * The flag in primary starts false, so instantiateExtractor attempts the lookup on its first
     * call.
     */
    constructor(source: com.vungle.ads.internal.ui.a_2) : this(null as Any?, source) {
        primary = AtomicBoolean(false)
    }

    /**
     * The executor becomes primary and the processor secondary, which is the order enqueueWork
     * reads them in.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: TaskExecutor) : this(
        workTaskExecutor,
        processor,
    )

    /**
     * The writer array starts with every slot null and has exactly one slot per format, which
     * addClosedCaptionTracks fills.
     */
    constructor(formats: List<*>) : this(arrayOfNulls<TrackWriter>(formats.size), formats)

    /**
     * Each argument is passed to requireNonNull with its message before it is stored: the header
     * goes in secondary and the items list in primary.
     */
    constructor(header: SentryEnvelopeHeader?, items: List<*>?) : this(null as Any?, null as Any?) {
        Preconditions.requireNonNull(header, "SentryEnvelopeHeader is required.")
        secondary = header
        Preconditions.requireNonNull(items, "SentryEnvelope items are required.")
        primary = items
    }

    /**
     * Builds a header from the event id and SDK version, with null as the third argument, and a
     * list that holds exactly the one item, which may itself be null.
     */
    constructor(
        eventId: SentryId?,
        sdkVersion: SdkVersion?,
        item: SentryEnvelopeItem?,
    ) : this(null as Any?, null as Any?) {
        secondary = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem?>(1)
        items.add(item)
        primary = items
    }

    /**
     * The kind picks the role. 9 puts an AnimState at 0 in primary for animateOffset, and 15 puts
     * an empty HashMap in secondary for getUnmodifiableMap. Any other value creates a
     * single-thread scheduled executor in secondary and an io.sentry.util.a_2 in primary, the
     * state that submit, t, v and isClosed use.
     */
    constructor(kind: Int, flag: Boolean) : this(null as Any?, null as Any?) {
        when (kind) {
            9 -> {
                val converter = AnimStates.FLOAT_CONVERTER
                val zero: Float = 0.0f
                primary =
                    AnimState(
                        converter,
                        zero,
                        converter.toVector.invoke(zero) as AnimVector,
                        Long.MIN_VALUE,
                        Long.MIN_VALUE,
                        false,
                    )
            }

            15 -> {
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                val service = Executors.newSingleThreadScheduledExecutor(io.sentry.g0_2(1))
                primary = io.sentry.util.a_2()
                secondary = service
            }
        }
    }

    constructor() : this(null as Any?, null as Any?)

    /**
     * Validates the proto and kind first. Functions, and properties with the property, getter or
     * setter kind, require a non-null SerializerProtocol in secondary. Other kinds or proto types
     * throw IllegalStateException. Whenever validation passes, the result is an empty list.
     */
    override fun loadReceiverAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ExtendableProto,
        kind: CallableKind,
    ): List<AnnotationDescriptor> {
        val protocol = secondary as SerializerProtocol?
        when (proto) {
            is ProtoFunction -> protocol!!
            is ProtoProperty -> {
                when (kind) {
                    CallableKind.PROPERTY -> protocol!!
                    CallableKind.PROPERTY_GETTER -> protocol!!
                    CallableKind.PROPERTY_SETTER -> protocol!!
                    else -> throw IllegalStateException(("Unsupported callable kind with property proto for receiver annotations: $kind").toString())
                }
            }
            else -> throw IllegalStateException(("Unknown message: $proto").toString())
        }
        val iterable = emptyList<ProtoAnnotation>()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Returns an empty list whenever secondary passes the SerializerProtocol cast.
     */
    override fun loadAnnotations(
        container: com.appodeal.ads.adapters.iab.mraid.unified.f_2,
        proto: ProtoProperty,
    ): List<AnnotationDescriptor> {
        secondary as SerializerProtocol
        val iterable = emptyList<ProtoAnnotation>()
        val arrayList = ArrayList<AnnotationDescriptor>(iterable.size)
        for (annotation in iterable) {
            arrayList.add(deserializeProto(annotation, container.c as NameResolver))
        }
        return arrayList
    }

    /**
     * Forwards the message and throwable to primary's logger only when a logger is present and
     * isEnabled accepts the level.
     */
    override fun log(
        level: SentryLevel,
        message: String?,
        throwable: Throwable?,
    ) {
        val logger = primary as ILogger?
        if (logger != null) {
            if (isEnabled(level)) {
                logger.log(level, message, throwable)
            }
        }
    }
}
