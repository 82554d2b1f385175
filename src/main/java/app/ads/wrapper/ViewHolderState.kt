/*
 * Packs many unrelated roles into one class. Each constructor sets a kind number and fills the
 * four untyped slots primary, secondary, tertiary and extra, and each method casts those slots to
 * the types its role expects, so a method needs an instance built by the matching constructor. The
 * roles are: painting ad view backgrounds (placeholder first, then final content), picking bids by
 * weight with expiring exclusions, and running a dependency container with scopes and eager
 * singletons. They also bridge pointer events and action modes to platform views, cache view
 * models, parse two kinds of bitmap subtitle data into cues, react to web ad view events, encrypt
 * text with a key-store AES key, track the resumed activity and build platform notifications. Some
 * roles keep mutable state in the slots between calls: the applied-drawable flag, the chosen-bid
 * cache, the lazily created Inflater, and the key set by initKeyStore, which must run before
 * encryptText or decryptText return anything.
 */
package app.ads.wrapper

import accessibility.ActionCompat
import actionmode.ActionModeCallback
import actionmode.ActionModeWrapper
import actionmode.CompatActionMode
import ads.AdController
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.RemoteInput
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.graphics.drawable.IconCompat
import bidding.BidErrors
import bits.BitReader
import callbacks.DispatchCallback
import app.tasks.DispatchingTask
import calls.PendingCallback
import collection.SmallArrayMap
import collection.SmallArraySet
import com.appodeal.ads.ext.LogExtKt
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.vungle.ads.BidTokenCallback
import common.Container
import cues.SubtitleCue
import definitions.Definition
import descriptors.ClassDescriptorRef
import descriptors.ClassRequest
import descriptors.LookupFunction
import descriptors.ModuleInfo
import descriptors.SourceInfo
import descriptors.SourceInfos
import deserialization.ClassDataEntry
import deserialization.ClassDataLookup
import deserialization.SourceLookup
import diagnostics.DebugLog
import drawables.BackgroundDrawable
import drawables.BackgroundState
import drawables.BitmapBackgroundDrawable
import drawables.BitmapLoader
import drawables.DispatcherProvider
import drawables.GradientOrientation
import drawables.ImageLoadCallback
import errors.DefinitionException
import events.EventDispatcher
import exec.TaskExecutor
import extensions.ExtensionRegistry
import extras.CreationData
import extras.MutableCreationData
import factories.LazyFactory
import formats.FormatEntry
import frames.Frame
import frames.FrameState
import http.HttpMethod
import http.HttpRunnable
import http.HttpTask
import iab.IabError
import instance.DefinitionFactory
import instance.FactoryType
import io.Dimensions
import io.Urls
import io.bidmachine.HeaderBiddingCollectParamsCallback
import io.bidmachine.NetworkAdUnit
import io.bidmachine.f1_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import layout.NodeCoordinates
import listeners.AdViewCallback
import listeners.AdViewListener
import loader.LoadImageTask
import logging.LogLevel
import logging.QuietLogger
import media.ByteReader
import media.Logs
import media.MediaUtil
import media.Output
import menu.CompatMenu
import menu.CompatMenuItem
import menu.MenuItemWrapper
import menu.MenuWrapper
import metadata.VersionInfo
import model.AdError
import model.AdEvent
import model.AssetPlaceholder
import model.Background
import model.ColorContent
import model.ColorFill
import model.ColorPlaceholder
import model.EncodedImage
import model.GradientColor
import model.GradientDirection
import ad.display.GradientType
import model.ImageContent
import model.ImagePlaceholder
import model.ImageScale
import model.ImageSource
import ad.display.LoadMode
import model.MediaSource
import model.PlaceholderSource
import model.ResizeProperties
import model.SolidColor
import model.UrlImage
import modules.ModuleSpec
import mraid.ViewState
import mraid.WebAdView
import mraid.WebViewListener
import names.ClassIdentifier
import omid.CallbackHolder
import omid.Checks
import omid.CreativeType
import omid.ImpressionType
import omid.Owner
import org.koin.androidx.scope.ScopeActivity
import pager.PageScrollCommand
import pgs.CueBuilder
import platform.PlatformHolder
import pointer.DispatchState
import pointer.FilterCallback
import pointer.InteropFilter
import pointer.PointerChange
import pointer.PointerEvent
import pointer.PointerEvents
import protobuf.ClassMessage
import protobuf.PackageMessage
import qualifiers.ScopeQualifier
import registry.ScopeRegistry
import resolution.ResolutionContext
import scopes.ScopeInstance
import selection.Candidate
import shared.DataHolder
import sorting.CaseComparator
import spec.GradientSpec
import state.StateRegistry
import storage.CacheManager
import storage.CachedFunction
import style.Border
import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues
import textutil.MediaTypes
import textutil.ModuleListView
import tracks.TrackInfo
import tracksel.TrackSet
import typeattrs.TypeAttributeSet
import typeresolve.ResolverComponents
import typeresolve.TypeParamResolver
import viewcompat.ViewAccessibility
import viewmodel.SavedStateCreator
import viewmodel.StoredViewModel
import viewmodel.ViewModelCache
import viewmodel.ViewModelCreator
import viewmodel.ViewModelSupport
import providers.CallbacksFactory

/**
 * Implements several callback interfaces at once. An override is only usable on an instance whose
 * constructor filled the slots that override reads.
 */
class ViewHolderState : ActivityProvider, WebViewListener, CueParser, BidTokenCallback, ActionModeCallback, ClassDataLookup {
  /**
   * Every constructor sets kind. parse reads it: 11 selects the section-based subtitle path and
   * any other value the single-packet path. getCueReplacementBehavior also switches on it.
   */
  @JvmField var kind: Int = 0
  /**
   * Which type each slot holds is fixed by the constructor that ran. Several methods reassign
   * slots later: observe sets primary, initKeyStore sets primary, secondary and tertiary,
   * withFrames sets tertiary, cancelDispatch sets secondary, and parse sets extra.
   */
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any? = null
  @JvmField var extra: Any? = null

  /**
   * Stores kind and all four slots exactly as given, with no checks; the caller is responsible for
   * pairing the slot contents with the methods it will call.
   */
  constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, kind: Int) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.extra = extra
  }

  /**
   * Builds a BackgroundDrawable for a solid or gradient fill, adds optional rounded corners and a
   * stroke, then hands it to applyDrawable, which decides whether it is installed. primary must be
   * the Context from the kind-3 constructor and fill.value must be a ColorFill. A fill that is
   * neither SolidColor nor GradientColor produces no drawable and leaves the view untouched.
   */
  fun applyColorBackground(view: View, isFinal: Boolean, fill: Container, cornerRadius: Int?, border: Border?) {
    val context = primary as Context
    val color = fill.value as ColorFill
    if (color is SolidColor) {
      val argb = color.color
      val drawable = BackgroundDrawable()
      // The solid path edits the drawable state directly: gradientColors is cleared before
      // solidColors is set, computeOpacity runs after the colour change, and the fill paint
      // receives the same ARGB value.
      val state = drawable.backgroundState
      val colors = ColorStateList.valueOf(argb)
      state.gradientColors = null
      state.solidColors = colors
      state.computeOpacity()
      drawable.fillPaint.setColor(argb)
      drawable.invalidateSelf()
      if (cornerRadius != null) {
        drawable.setCornerRadius(cornerRadius)
      }
      if (border != null) {
        val width = border.width
        BackgroundDrawable.setStroke(drawable, width, border.color)
        // Padding keeps content inside the stroke but shifts it up by 2dp. With width 6 and
        // dpToPx(2) returning 4, the padding becomes left 6, top 2, right 6, bottom 10.
        view.setPadding(width, width - Dimensions.dpToPx(context, 2.0f), width, Dimensions.dpToPx(context, 2.0f) + width)
      }
      applyDrawable(view, isFinal, drawable)
      return
    }
    if (color is GradientColor) {
      val gradient = color.gradient as GradientSpec
      val type = gradient.type as GradientType
      // Both when expressions are exhaustive over their enums. The gradient type becomes the
      // integer stored in gradientType: Linear gives 0 and Radial gives 1.
      val gradientType = when (type) {
        GradientType.Linear -> 0
        GradientType.Radial -> 1
      }
      val direction = gradient.direction as GradientDirection
      val orientation = when (direction) {
        GradientDirection.LeftRight -> GradientOrientation.LEFT_RIGHT
        GradientDirection.TopBottom -> GradientOrientation.TOP_BOTTOM
        GradientDirection.RightLeft -> GradientOrientation.RIGHT_LEFT
        GradientDirection.BottomTop -> GradientOrientation.BOTTOM_TOP
      }
      // The colour list is copied in list order into the state built with the mapped orientation.
      val colors = (gradient.colors as ArrayList<Int>).toIntArray()
      val state = BackgroundState(orientation, colors)
      val drawable = BackgroundDrawable(state)
      drawable.backgroundState.gradientType = gradientType
      drawable.gradientDirty = true
      drawable.invalidateSelf()
      // Radial gradients get radius 0.5 with radius type 2. The dirty flag and invalidation are
      // repeated because these fields change after the first invalidation.
      if (type == GradientType.Radial) {
        val radialState = drawable.backgroundState
        radialState.gradientRadius = 0.5f
        radialState.gradientRadiusType = 2
        drawable.gradientDirty = true
        drawable.invalidateSelf()
      }
      if (cornerRadius != null) {
        drawable.setCornerRadius(cornerRadius)
      }
      if (border != null) {
        val width = border.width
        BackgroundDrawable.setStroke(drawable, width, border.color)
        view.setPadding(width, width - Dimensions.dpToPx(context, 2.0f), width, Dimensions.dpToPx(context, 2.0f) + width)
      }
      applyDrawable(view, isFinal, drawable)
    }
  }

  /**
   * Returns, in input order, the candidates whose location and priority are both absent from the
   * two exclusion maps (primary for locations, secondary for priorities, from the kind-26
   * constructor). Both maps hold an elapsedRealtime value per key and are purged first, so an
   * entry only excludes while its value is still in the future. Example at now = 1000: a location
   * stored with 900 is purged and its candidates pass, while a priority stored with 1500 still
   * filters every candidate at that priority.
   */
  fun filterUnseenBids(bids: List<Candidate>): ArrayList<Candidate> {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val excludedLocations = primary as HashMap<Any?, Long>
    removeExpired(elapsedRealtime, excludedLocations)
    val excludedPriorities = secondary as HashMap<Any?, Long>
    removeExpired(elapsedRealtime, excludedPriorities)
    val available = ArrayList<Candidate>()
    var i = 0
    while (i < bids.size) {
      val candidate = bids[i]
      if (!excludedLocations.containsKey(candidate.location) && !excludedPriorities.containsKey(candidate.priority)) {
        available.add(candidate)
      }
      i++
    }
    return available
  }

  // The container role keeps its scope registry in tertiary.
  val scopeRegistry: ScopeRegistry
    get() = tertiary as ScopeRegistry

  /**
   * Instantiates every eager singleton collected by registerModules and times the run with a
   * monotonic clock. The eager map in registry.d is snapshotted and cleared before any factory
   * runs, so factories added during creation wait for the next call. Each factory runs in a
   * DispatchingTask against the root scope while holding its own monitor. A null value afterwards
   * throws IllegalStateException and stops the remaining factories.
   */
  fun createEagerInstances() {
    (primary as AdWrapper).logDebug("Create eager instances ...")
    val start = TimeSource.Monotonic.markNow()
    val registry = extra as io.sentry.g3_2
    val eagerFactories = registry.d as ConcurrentHashMap<Any, DefinitionFactory>
    val factories = eagerFactories.values.toTypedArray()
    val instances = arrayListOf(*factories)
    eagerFactories.clear()
    val koin = registry.b as ViewHolderState
    // The context is built from registry.b, the instance the default branch of the kind
    // constructor stored there, so it uses that instance's logger and root scope.
    val context = ResolutionContext(koin.primary as AdWrapper, (koin.tertiary as ScopeRegistry).rootScope, FactoryType::class, null, null)
    for (factory in instances) {
      val call = DispatchingTask(16, factory, context)
      synchronized(factory) {
        call.invoke()
      }
      if (factory.value == null) {
        throw IllegalStateException("Single instance created couldn't return value")
      }
    }
    val elapsed = start.elapsedNow()
    val logger = primary as AdWrapper
    // Elapsed time is taken in microseconds and divided by 1000 to log milliseconds with a
    // fraction; for example, 2500 µs prints 2.5 ms.
    logger.logDebug("Created eager instances in " + elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms")
  }

  /**
   * Creates a scope under a unique id, linked to the root scope. An unknown qualifier is
   * registered before the id check, so a call that then fails still leaves the qualifier in
   * scopeDefinitions. A second scope with an existing id throws DefinitionException. The new scope
   * enters the scopes map only after the root link is added.
   */
  @Throws(DefinitionException::class)
  fun createScope(scopeId: String, clazz: ScopeQualifier, source: ScopeActivity?, scopeArchetype: ScopeQualifier): ScopeInstance {
    val registry = tertiary as ScopeRegistry
    val scopes = registry.scopes
    val koin = registry.koin
    (koin.primary as AdWrapper).logDebug("| (+) Scope - id:'$scopeId' q:'$clazz'")
    val definitions = registry.scopeDefinitions
    if (!definitions.contains(clazz)) {
      (koin.primary as AdWrapper).logDebug("| Scope '$clazz' not defined. Creating it ...")
      definitions.add(clazz)
    }
    if (scopes.containsKey(scopeId)) {
      throw DefinitionException("Scope with id '$scopeId' is already created")
    }
    val scope = ScopeInstance(clazz, scopeId, scopeArchetype, koin, 4)
    if (source != null) {
      (koin.primary as AdWrapper).logDebug("|- Scope source set id:'$scopeId' -> $source")
      scope.sourceValue = source
    }
    // The root scope is inserted at index 0 of linkedScopes, ahead of any existing links. A scope
    // that reports isRoot is refused with IllegalStateException before anything is linked or
    // stored.
    val links = arrayOf(registry.rootScope)
    if (scope.isRoot) {
      throw IllegalStateException("Can't add scope link to a root scope")
    }
    scope.linkedScopes.addAll(0, links.toList())
    scopes[scopeId] = scope
    return scope
  }

  /**
   * Forwards a pointer event to the interop filter as a MotionEvent offset by the node's root
   * position (localToRoot of the zero offset). If any change is already consumed, the dispatch is
   * cancelled through cancelDispatch instead. primary must hold node coordinates; the kind-16
   * constructor leaves it null, so calling this before assigning them throws
   * IllegalStateException.
   */
  fun dispatchToView(event: PointerEvent, consumeChanges: Boolean) {
    val filter = extra as InteropFilter
    val changes = event.changes as List<PointerChange>
    val size = changes.size
    for (i in 0 until size) {
      if (changes[i].isConsumed()) {
        cancelDispatch(event)
        return
      }
    }
    val coordinates = primary as NodeCoordinates?
      ?: throw IllegalStateException("layoutCoordinates not set")
    PointerEvents.toMotionEvent(event, coordinates.localToRoot(0L), DispatchCallback(9, this, filter), false)
    // secondary is read after toMotionEvent returns. Only when it is Dispatching are the changes
    // consumed (if consumeChanges is set) and the raw event's interceptEnabled set to the opposite
    // of the filter's disallowIntercept.
    if ((secondary as DispatchState) == DispatchState.Dispatching) {
      if (consumeChanges) {
        for (i in 0 until size) {
          changes[i].consume()
        }
      }
      val rawEvent = event.rawEvent
      if (rawEvent != null) {
        rawEvent.interceptEnabled = !filter.disallowIntercept
      }
    }
  }

  /**
   * Returns the wrapper already built for this exact mode object (compared by identity, skipping
   * null entries) or builds and appends a new one, so repeated callbacks for one mode share a
   * wrapper. The search is linear in the number of stored wrappers.
   */
  fun getOrCreateMenuWrapper(mode: CompatActionMode): ActionModeWrapper {
    val wrappers = tertiary as ArrayList<ActionModeWrapper?>
    val size = wrappers.size
    for (i in 0 until size) {
      val wrapper = wrappers[i]
      if (wrapper != null && wrapper.wrappedMode === mode) {
        return wrapper
      }
    }
    val wrapper = ActionModeWrapper(primary as Context, mode)
    wrappers.add(wrapper)
    return wrapper
  }

  /**
   * Delegates to the cached function in extra, which the kind-7 constructor built from
   * LookupFunction(this, 1), passing the class id and type parameter counts wrapped in a
   * ClassRequest.
   */
  fun loadClassDescriptor(classId: ClassIdentifier, typeParameterCounts: List<*>): ClassDescriptorRef {
    return (extra as CachedFunction).invoke(ClassRequest(classId, typeParameterCounts)) as ClassDescriptorRef
  }

  /**
   * Returns the cached model under key when it is an instance of modelClass; otherwise it creates
   * one and stores it under key. The lookup-or-create runs under the monitor of the object the
   * kind-22 constructor put in extra, so concurrent calls cannot both create for one key. A stored
   * model of the wrong class is replaced, and its clear is called after the new model is stored.
   */
  fun getOrCreateViewModel(key: String, modelClass: KClass<*>): StoredViewModel {
    return synchronized(extra as io.sentry.clientreport.h_2) {
      val cache = primary as ViewModelCache
      val existing = cache.entries[key]
      if (modelClass.isInstance(existing)) {
        val creator = secondary as ViewModelCreator
        // A reused model gets the creator's state registry attached only when the creator is a
        // SavedStateCreator with a lifecycle. In that case the registry is asserted non-null with
        // !!.
        if (creator is SavedStateCreator) {
          val lifecycle = creator.lifecycle
          if (lifecycle != null) {
            val registry: StateRegistry = creator.registry!!
            ViewModelSupport.attachHandle(existing!!, registry, lifecycle)
          }
        }
        existing as StoredViewModel
      } else {
        // Creation extras start from the defaults in tertiary and gain the key under
        // VIEW_MODEL_KEY.
        val extras = MutableCreationData(tertiary as CreationData)
        extras.values[ViewModelSupport.VIEW_MODEL_KEY] = key
        val creator = secondary as ViewModelCreator
        // The creator is tried with the newest signature first. AbstractMethodError, which the JVM
        // throws when an implementation lacks that method, falls back to the Class-plus-extras
        // form and then to the Class-only form.
        val created = try {
          creator.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
          try {
            creator.create(modelClass.java, extras)
          } catch (e2: AbstractMethodError) {
            creator.create(modelClass.java)
          }
        }
        val store = primary as ViewModelCache
        val previous = store.entries.put(key, created)
        previous?.clear()
        created
      }
    }
  }

  /**
   * Flattens the modules with their includes, indexes every mapping and eager factory, and finally
   * registers scope qualifiers. The flattening is a depth-first walk with an ArrayDeque used as a
   * stack, and the LinkedHashSet skips modules already seen, so shared or cyclic includes are
   * processed once. Example: a single module A including B and C is visited A, C, B, because
   * includes are pushed in order and popped from the end.
   */
  fun registerModules(modules: List<ModuleSpec>, allowOverride: Boolean) {
    val flattened = LinkedHashSet<ModuleSpec>()
    val pending = ArrayDeque(ModuleListView(modules))
    while (!pending.isEmpty()) {
      val module = pending.removeLast() as ModuleSpec
      if (!flattened.add(module)) {
        continue
      }
      for (included in module.includedModules as ArrayList<ModuleSpec>) {
        if (!flattened.contains(included)) {
          pending.addLast(included)
        }
      }
    }
    val registry = extra as io.sentry.g3_2
    val eagerFactories = registry.d as ConcurrentHashMap<Int, DefinitionFactory>
    for (module in flattened) {
      for ((mapping, factory) in module.mappings as Map<String, DefinitionFactory>) {
        val koin = registry.b as ViewHolderState
        val definition: Definition = factory.definition
        val instances = registry.c as ConcurrentHashMap<String, DefinitionFactory>
        // A mapping already in registry.c throws DefinitionException unless allowOverride is set.
        // With override, a warning is logged and any eager factory with an equal definition is
        // removed from the eager map by the definition's hashCode before the new factory takes the
        // mapping.
        if (instances[mapping] != null) {
          if (!allowOverride) {
            throw DefinitionException("Already existing definition for $definition at $mapping")
          }
          val logger = koin.primary as AdWrapper
          logger.logIfEnabled(LogLevel.WARNING, "(+) override index '$mapping' -> '$definition'")
          val existing = eagerFactories.values.firstOrNull { it.definition == definition }
          if (existing != null) {
            eagerFactories.remove(definition.hashCode())
          }
        }
        (koin.primary as AdWrapper).logDebug("(+) index '$mapping' -> '$definition'")
        instances[mapping] = factory
      }
      // Eager factories are keyed by their definition's hashCode, so a later factory with an equal
      // hash replaces the earlier entry rather than adding one; createEagerInstances consumes
      // these entries.
      for (factory in module.eagerFactories as LinkedHashSet<DefinitionFactory>) {
        eagerFactories[factory.definition.hashCode()] = factory
      }
    }
    // Scope qualifiers are added only after every module's mappings and eager factories are
    // indexed, in flattened order.
    val scopeRegistry = tertiary as ScopeRegistry
    for (module in flattened) {
      scopeRegistry.scopeDefinitions.addAll(module.scopeQualifiers)
    }
  }

  /**
   * Runs block with the two frames from the kind-9 constructor while holding the ReentrantLock in
   * extra, so calls through this method do not overlap. A non-null state is stored in tertiary
   * under the same lock before block runs; null keeps the previous state. The lock is released in
   * finally even when block throws.
   */
  fun withFrames(state: FrameState?, block: (Frame, Frame) -> Any?) {
    val lock = extra as ReentrantLock
    try {
      lock.lock()
      if (state != null) {
        tertiary = state
      }
      block.invoke(primary as Frame, secondary as Frame)
    } finally {
      lock.unlock()
    }
  }

  /**
   * Passes a compat item click to the platform ActionMode.Callback. The mode wrapper is reused per
   * mode through getOrCreateMenuWrapper, and the item gets a fresh MenuItemWrapper on every call.
   */
  fun onActionItemSelected(mode: CompatActionMode, item: CompatMenuItem): Boolean {
    return (secondary as ActionMode.Callback).onActionItemClicked(getOrCreateMenuWrapper(mode), MenuItemWrapper(primary as Context, item))
  }

  /**
   * The MenuWrapper for a platform menu is cached in the SmallArrayMap in extra, so the same menu
   * object maps to one wrapper across calls. The menu must be a CompatMenu or the cast throws.
   */
  fun onCreateActionMode(mode: CompatActionMode, menu: Menu): Boolean {
    val callback = secondary as ActionMode.Callback
    val wrapper = getOrCreateMenuWrapper(mode)
    val menus = extra as SmallArrayMap<Menu, Menu>
    var wrappedMenu = menus.get(menu)
    if (wrappedMenu == null) {
      wrappedMenu = MenuWrapper(primary as Context, menu as CompatMenu)
      menus.put(menu, wrappedMenu)
    }
    return callback.onCreateActionMode(wrapper, wrappedMenu)
  }

  /**
   * Always ends by throwing IOException. A null Build.FINGERPRINT selects the message for unit
   * tests without Robolectric; otherwise the message about the startup initializer is used. The
   * latch in secondary (count 1, from the kind-25 constructor) is counted down in finally, so
   * threads waiting on it are released even though this method throws.
   */
  fun failPlatformInit() {
    try {
      val platform = PlatformHolder.current
      if (Build.FINGERPRINT == null) {
        throw IOException("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test")
      }
      throw IOException("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.")
    } finally {
      (secondary as CountDownLatch).countDown()
    }
  }

  /**
   * Chooses one candidate from those that survive filterUnseenBids; with none it returns null and
   * with one it returns that one. Otherwise the list is sorted with CaseComparator(20), and the
   * leading run of candidates sharing the first one's priority forms the group; a group of one is
   * returned at once. A larger group is drawn by weight and the pick is remembered in tertiary, so
   * the same group later returns the same candidate without a new draw.
   */
  fun selectWeightedBid(bids: List<Candidate>): Candidate? {
    val cache = tertiary as HashMap<Any, Candidate>
    val available = filterUnseenBids(bids)
    if (available.size < 2) {
      return Iterables.getFirst(available, null)
    }
    Collections.sort(available, CaseComparator(20))
    val groupKey = ArrayList<Pair<Any?, Int>>()
    var index = 0
    val lowestPriority = available[0].priority
    var i = 0
    while (i < available.size) {
      val candidate = available[i]
      if (lowestPriority == candidate.priority) {
        groupKey.add(Pair(candidate.location, candidate.weight))
        i++
        continue
      }
      if (groupKey.size == 1) {
        return available[0]
      }
      break
    }
    // The cache key is the list of (location, weight) pairs. Lists and pairs compare by content,
    // so an equal sequence in the same order finds the earlier pick.
    val cached = cache[groupKey]
    if (cached == null) {
      val group = available.subList(0, groupKey.size)
      var totalWeight = 0
      for (j in group.indices) {
        totalWeight += group[j].weight
      }
      // Random.nextInt needs a positive totalWeight, and the target falls in [0, totalWeight). The
      // scan adds weights until the running sum exceeds the target. With weights 1 and 3, target 0
      // picks the first and targets 1 to 3 pick the second, giving 1:3 odds. Running off the end
      // selects the last group member.
      val target = (extra as Random).nextInt(totalWeight)
      var cumulativeWeight = 0
      var selected: Candidate
      while (true) {
        if (index >= group.size) {
          selected = Iterables.getLast(group)
          break
        }
        selected = group[index]
        cumulativeWeight += selected.weight
        if (target < cumulativeWeight) {
          break
        }
        index++
      }
      cache[groupKey] = selected
      return selected
    }
    return cached
  }

  /**
   * Builds an HttpTask from the URL, the method and the two maps from the kind-1 constructor,
   * binds it to HttpTask.DEFAULT_EXECUTOR with a new HttpRunnable, and submits it. If the task
   * already had an executor and runnable, the runnable is first handed to that executor before
   * both fields are replaced. A throw from execute is not rethrown: an AdError carrying the
   * exception message, or "Unknown error" when there is none, goes through a PendingCallback
   * launched on the callback's scope and dispatcher, and nothing happens without a callback.
   */
  fun send() {
    val task = HttpTask(primary as String, secondary as HttpMethod, tertiary as HashMap<*, *>, extra as HashMap<*, *>, null, null)
    val executor: TaskExecutor = HttpTask.DEFAULT_EXECUTOR
    val previousExecutor = task.executor
    val previousRunnable = task.runnable
    if (previousExecutor != null && previousRunnable != null) {
      (previousExecutor as f1_2).i(previousRunnable)
    }
    task.runnable = null
    task.executor = executor
    val runnable = HttpRunnable(task)
    task.runnable = runnable
    try {
      executor.execute(runnable)
      return
    } catch (e: Throwable) {
      val error = AdError(e.message ?: "Unknown error")
      val callback: CallbackHolder? = task.callback
      if (callback != null) {
        (callback.scope as CoroutineScope).launch(
          (callback.dispatchers as DispatcherProvider).dispatcher(),
          block = PendingCallback(callback, error, null, 25) as suspend CoroutineScope.() -> Unit
        )
      }
      return
    }
  }

  /**
   * Ends any in-progress dispatch. Only while secondary is Dispatching is one more MotionEvent
   * sent to the filter, with true as the last toMotionEvent argument where dispatchToView passes
   * false. The state becomes NotDispatching in every case, including from Unknown.
   */
  fun cancelDispatch(event: PointerEvent) {
    if ((secondary as DispatchState) == DispatchState.Dispatching) {
      val coordinates = primary as NodeCoordinates?
        ?: throw IllegalStateException("layoutCoordinates not set")
      PointerEvents.toMotionEvent(event, coordinates.localToRoot(0L), FilterCallback(extra as InteropFilter, 1), true)
    }
    secondary = DispatchState.NotDispatching
  }

  /**
   * Rebuilds the pager's page accessibility actions. All four page actions are removed first, each
   * followed by a state-change notification. Then only those that lead to an existing page are
   * added back, with primary as the forward command and secondary as the backward one. Nothing is
   * re-added when the adapter is null, has no items, or s is false. Example with 3 items: e = 0
   * offers only forward, e = 1 offers both, e = 2 offers only backward.
   */
  fun updatePageActions() {
    val previousPage = secondary as PageScrollCommand
    val nextPage = primary as PageScrollCommand
    val pager = extra as androidx.viewpager2.widget.b_2
    var backwardAction = android.R.id.accessibilityActionPageLeft
    ViewAccessibility.removeAction(android.R.id.accessibilityActionPageLeft, pager)
    var isRtl = 0
    ViewAccessibility.notifyStateChanged(0, pager)
    ViewAccessibility.removeAction(android.R.id.accessibilityActionPageRight, pager)
    ViewAccessibility.notifyStateChanged(0, pager)
    ViewAccessibility.removeAction(android.R.id.accessibilityActionPageUp, pager)
    ViewAccessibility.notifyStateChanged(0, pager)
    ViewAccessibility.removeAction(android.R.id.accessibilityActionPageDown, pager)
    ViewAccessibility.notifyStateChanged(0, pager)
    if (pager.adapter != null) {
      val itemCount = pager.adapter!!.itemCount
      if (itemCount != 0 && pager.s) {
        if (pager.orientation == 0) {
          // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In right-to-left layouts the
          // horizontal actions swap, so page-left moves forward and page-right moves back.
          if (pager.h.layoutDirection == 1) {
            isRtl = 1
          }
          val forwardAction = if (isRtl != 0) android.R.id.accessibilityActionPageLeft
          else android.R.id.accessibilityActionPageRight
          if (isRtl != 0) {
            backwardAction = android.R.id.accessibilityActionPageRight
          }
          if (pager.e < itemCount - 1) {
            ViewAccessibility.replaceAction(pager, ActionCompat(forwardAction, null as String?), null, nextPage)
          }
          if (pager.e > 0) {
            ViewAccessibility.replaceAction(pager, ActionCompat(backwardAction, null as String?), null, previousPage)
            return
          }
        } else {
          // Vertical pagers use page-down for forward and page-up for backward, with no direction
          // swap.
          if (pager.e < itemCount - 1) {
            ViewAccessibility.replaceAction(pager, ActionCompat(android.R.id.accessibilityActionPageDown, null as String?), null, nextPage)
          }
          if (pager.e > 0) {
            ViewAccessibility.replaceAction(pager, ActionCompat(android.R.id.accessibilityActionPageUp, null as String?), null, previousPage)
          }
        }
      }
    }
  }

  /**
   * Tells the optional view listener about the click before dispatching OnNavigate with the URL.
   * onOpenBrowser and onPlayVideo route through here, so all three raise the same events.
   */
  override fun onUrlClicked(view: WebAdView, url: String) {
    val listener: AdViewListener? = extra as AdViewCallback?
    if (listener != null) {
      listener.onClicked()
    }
    (tertiary as EventDispatcher).dispatch(AdEvent.OnNavigate, url)
  }

  /**
   * Encrypts with the key in primary using AES/GCM with a 128-bit tag and a fresh 12-byte IV from
   * SecureRandom, and returns (Base64 IV, Base64 ciphertext with tag). It returns null while
   * secondary is null; initKeyStore fills it together with the key. decryptText takes the IV as
   * raw bytes, so the caller decodes the first element before passing it back.
   */
  @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
    NoSuchAlgorithmException::class, NoSuchPaddingException::class)
  fun encryptText(text: String): Pair<String, String>? {
    if ((secondary as io.sentry.internal.a_2?) != null) {
      val key = primary as SecretKey?
      val iv = SecureRandom().generateSeed(12)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
      val buffer = ByteArrayOutputStream()
      val cipherStream = CipherOutputStream(buffer, cipher)
      cipherStream.write(text.toByteArray(charset("UTF-8")))
      // Closing the cipher stream finishes the cipher, which appends the GCM tag. Reading the
      // buffer before close would miss the final block and the tag.
      cipherStream.close()
      val encrypted = buffer.toByteArray()
      buffer.close()
      val encoded = Base64.encodeToString(encrypted, Base64.DEFAULT)
      return Pair(Base64.encodeToString(iv, Base64.DEFAULT), encoded)
    }
    return null
  }

  /**
   * Shown, state-change, resize, expiry and expand-URL events are ignored by this listener; no
   * event is dispatched for them.
   */
  override fun onShown(view: WebAdView) {
  }

  /**
   * Close is forwarded only as an OnClose event; the optional view listener is not called.
   */
  override fun onClose(view: WebAdView) {
    (tertiary as EventDispatcher).dispatch(AdEvent.OnClose)
  }

  override fun onStateChanged(view: WebAdView, state: ViewState) {
  }

  /**
   * Both flows are created with replay 1 by the kind-4 constructor, so a new collector immediately
   * receives the last state, and the last activity reference, emitted by observe.
   */
  override fun getActivityFlow(): Flow<ActivityProvider.State> {
    return secondary as MutableSharedFlow<ActivityProvider.State>
  }

  /**
   * Returns null both before any activity was found and after the weakly held activity has been
   * collected.
   */
  override fun getResumedActivity(): Activity? {
    val resumedActivity = primary as WeakReference<Activity>?
    if (resumedActivity != null) {
      return resumedActivity.get()
    }
    return null
  }

  override fun getResumedActivityFlow(): Flow<WeakReference<Activity>> {
    return tertiary as MutableSharedFlow<WeakReference<Activity>>
  }

  override fun onOpenBrowser(view: WebAdView, url: String) {
    onUrlClicked(view, url)
  }

  /**
   * Hands the created WebView to the optional listener, then reports the loaded form to the
   * listener in secondary with the controller from primary (kind-8 constructor).
   */
  override fun onLoaded(view: WebAdView, url: String, webView: WebView, restored: Boolean) {
    val listener: AdViewListener? = extra as AdViewCallback?
    if (listener != null) {
      listener.onWebViewCreated(webView)
    }
    (secondary as AdWrapper).onAdFormLoaded(primary as AdController)
  }

  /**
   * Both branches return 2, so every kind gets the same replacement behaviour.
   */
  override fun getCueReplacementBehavior(): Int {
    return when (kind) {
      11 -> 2
      else -> 2
    }
  }

  override fun onResized(view: WebAdView, properties: ResizeProperties) {
  }

  override fun onUseCustomClose(view: WebAdView, useCustomClose: Boolean) {
    (tertiary as EventDispatcher).dispatch(AdEvent.OnUseCustomClose, useCustomClose)
  }

  /**
   * The same AdError is reported twice: to the controller's own view listener when set, then to
   * its form listener. Unlike onShowFailed, both listeners come from the controller rather than
   * from the slots.
   */
  override fun onLoadFailed(view: WebAdView, error: IabError) {
    val controller = primary as AdController
    val message = error.message
    val adError = AdError(message)
    val listener: AdViewListener? = controller.listener as AdViewCallback?
    if (listener != null) {
      listener.onFailed(adError)
    }
    controller.formListener.onAdFormFailedToLoad(controller, adError)
  }

  override fun onExpired(view: WebAdView) {
  }

  /**
   * Render failures go straight to controller.fail with the error message; no listener is notified
   * here.
   */
  override fun onRenderFailed(view: WebAdView, error: IabError) {
    val controller = primary as AdController
    val message = error.message
    controller.fail(AdError(message))
  }

  /**
   * Seeds the current activity, then registers for lifecycle callbacks. The lazy in extra (kind-4
   * constructor) is the guard: the block runs only while the lazy is uninitialized, and reading
   * its value during registration initializes it. When applicationContext is not an Application
   * nothing is registered, the lazy stays uninitialized, and the next call scans again. A found
   * activity is stored weakly in primary and emitted to both flows.
   */
  override fun observe(applicationContext: Context) {
    val callbacks = extra as Lazy<*>
    if (!callbacks.isInitialized()) {
      var application: Application? = null
      var activity: Activity? = null
      try {
        // The activity records are reached through reflection: currentActivityThread returns the
        // process instance, and its mActivities field is read with accessibility forced. Any
        // exception along the way is caught and logged, activity keeps whatever value it had at
        // that moment, and registration still follows.
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
        if (activityThread != null) {
          val activitiesField = activityThreadClass.getDeclaredField("mActivities")
          activitiesField.isAccessible = true
          val activities = activitiesField.get(activityThread) as Map<*, *>
          if (!activities.isEmpty()) {
            val iterator = activities.values.iterator()
            activity = null
            while (iterator.hasNext()) {
              val record = iterator.next()
              // Records whose activityInfo field is not an ActivityInfo are skipped. "First" in
              // the fallback means first in the map's iteration order.
              val recordClass = record?.javaClass
              val infoField = recordClass?.getDeclaredField("activityInfo")
              infoField?.isAccessible = true
              val info = infoField?.get(record)
              if ((info as? ActivityInfo) != null) {
                // An unpaused record is the resumed activity; otherwise the first record is kept
                val pausedField = recordClass!!.getDeclaredField("paused")
                pausedField.isAccessible = true
                val activityField = recordClass.getDeclaredField("activity")
                activityField.isAccessible = true
                if (!pausedField.getBoolean(record)) {
                  activity = activityField.get(record) as Activity
                  break
                }
                if (activity == null) {
                  activity = activityField.get(record) as Activity
                }
              }
            }
          } else {
            activity = null
          }
        } else {
          activity = null
        }
      } catch (e: Exception) {
        LogExtKt.logInternal("ActivityProvider", "Error while obtaining top activity", e)
      }
      if (activity != null) {
        val reference = WeakReference(activity)
        primary = reference
        (secondary as MutableSharedFlow<ActivityProvider.State>).tryEmit(ActivityProvider.State.Resumed(reference))
        (tertiary as MutableSharedFlow<WeakReference<Activity>>).tryEmit(reference)
      }
      if (applicationContext is Application) {
        application = applicationContext
      }
      if (application != null) {
        application.registerActivityLifecycleCallbacks(callbacks.value as com.appodeal.ads.context.b_2)
      }
    }
  }

  /**
   * Assembles header-bidding parameters from the slots: app_id from secondary, placement_id from
   * tertiary, and the collected token. publisher_id comes from the mediation parameter of the
   * NetworkAdUnit in primary and is added only when non-empty. app_id and placement_id are put
   * even when null, and the map goes to the callback in extra.
   */
  override fun onBidTokenCollected(token: String) {
    val publisherId = (primary as NetworkAdUnit).getMediationParameter("publisher_id")
    val params = HashMap<String, String?>()
    params["app_id"] = secondary as String?
    params["placement_id"] = tertiary as String?
    params["token"] = token
    if (!TextUtils.isEmpty(publisherId)) {
      params["publisher_id"] = publisherId
    }
    (extra as HeaderBiddingCollectParamsCallback).onCollectFinished(params)
  }

  /**
   * The error text is ignored; the callback receives the error built for the token parameter.
   */
  override fun onBidTokenError(error: String) {
    (extra as HeaderBiddingCollectParamsCallback).onCollectFail(BidErrors.forParameter("token"))
  }

  /**
   * Parses one sample into a TimedCues handed to output. Kind 11 reads a sequence of typed
   * sections; any other kind reads one packet with a control sequence. Both paths bound the first
   * reader to data[offset, offset + length). When the first byte is 120 they try to inflate into
   * the second reader and switch to the inflated bytes only if inflation succeeds.
   */
  override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Output) {
    when (kind) {
      11 -> {
        val builder = tertiary as CueBuilder
        val inflated = secondary as ByteReader
        val reader = primary as ByteReader
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        // The Inflater is created on first use and kept in extra, so later samples reuse it.
        if ((extra as Inflater?) == null) {
          extra = Inflater()
        }
        val inflater = extra as Inflater
        if (reader.bytesLeft() > 0 && (reader.data[reader.position].toInt() and 0xff) == 120 && MediaUtil.inflate(reader, inflated, inflater)) {
          reader.reset(inflated.data, inflated.limit)
        }
        // Builder fields are cleared at the start of each sample so values left by an earlier call
        // are not reused; the same reset follows every end section.
        builder.planeWidth = 0
        val palette = builder.colors
        val bitmapData = builder.bitmapData as ByteReader
        builder.planeHeight = 0
        builder.bitmapX = 0
        builder.bitmapY = 0
        builder.bitmapWidth = 0
        builder.bitmapHeight = 0
        bitmapData.reset(0)
        builder.colorsSet = false
        val cues = ArrayList<SubtitleCue>()
        // Each section is a 1-byte type and a 2-byte length, and fewer than 3 bytes left ends the
        // loop. A section whose declared end passes the limit moves the reader to the limit, which
        // stops parsing without a cue. Otherwise the reader jumps to the section's end afterwards,
        // so unknown or unread bytes inside a section are skipped.
        while (reader.bytesLeft() >= 3) {
          val limit = reader.limit
          val sectionType = reader.readUnsignedByte()
          val sectionLength = reader.readUnsignedShort()
          val nextSection = reader.position + sectionLength
          val cue: SubtitleCue?
          if (nextSection > limit) {
            reader.setPosition(limit)
            cue = null
          } else {
            if (sectionType != 128) {
              when (sectionType) {
                // Palette: entries of id, Y, Cr, Cb and alpha converted to ARGB
                20 -> if (sectionLength % 5 == 2) {
                  // A palette section must be 2 + 5n bytes long. After the 2 header bytes,
                  // sectionLength / 5 gives n entries; for example, length 12 gives 2. Every slot
                  // is zeroed first, so ids not listed become 0.
                  reader.skipBytes(2)
                  Arrays.fill(palette, 0)
                  val entryCount = sectionLength / 5
                  for (entry in 0 until entryCount) {
                    val id = reader.readUnsignedByte()
                    val luma = reader.readUnsignedByte()
                    val chromaRed = reader.readUnsignedByte()
                    val chromaBlue = reader.readUnsignedByte()
                    val alpha = reader.readUnsignedByte()
                    // With chroma centred on 128, R = Y + 1.402 Cr, G = Y - 0.34414 Cb - 0.71414
                    // Cr and B = Y + 1.772 Cb, each clamped to 0..255, and alpha goes into the top
                    // byte. Y 235 with Cr and Cb at 128 gives R = G = B = 235.
                    val y = luma.toDouble()
                    val cr = (chromaRed - 128).toDouble()
                    val cb = (chromaBlue - 128).toDouble()
                    palette[id] = (MediaUtil.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or (alpha shl 24) or
                      (MediaUtil.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8) or
                      MediaUtil.constrain((cb * 1.772 + y).toInt(), 0, 255)
                  }
                  builder.colorsSet = true
                }
                // Bitmap data, possibly split over several sections
                21 -> run section@{
                  if (sectionLength < 4) {
                    return@section
                  }
                  // Three bytes are skipped, then the top bit of the fourth byte marks the first
                  // part of an object. A first part carries a 3-byte total length that includes
                  // the 4 bytes of width and height, so the data buffer is reset to total - 4.
                  // Example: total 1004 with a first section of length 511 sizes the buffer to
                  // 1000 and copies 500 bytes (511 - 11); a continuation of length 504 supplies
                  // the other 500 (504 - 4).
                  reader.skipBytes(3)
                  val isFirstPart = (0x80 and reader.readUnsignedByte()) != 0
                  var remaining = sectionLength - 4
                  if (isFirstPart) {
                    if (remaining < 7) {
                      return@section
                    }
                    var totalLength = reader.readUnsignedInt24()
                    if (totalLength < 4) {
                      return@section
                    }
                    builder.bitmapWidth = reader.readUnsignedShort()
                    builder.bitmapHeight = reader.readUnsignedShort()
                    totalLength -= 4
                    bitmapData.reset(totalLength)
                    remaining = sectionLength - 11
                  }
                  val position = bitmapData.position
                  val dataLimit = bitmapData.limit
                  // Copies never exceed the space left in the buffer, so surplus bytes in a
                  // section are dropped. The position reaches the limit only once the object is
                  // complete.
                  if (position < dataLimit && remaining > 0) {
                    val count = Math.min(remaining, dataLimit - position)
                    reader.readBytes(bitmapData.data, position, count)
                    bitmapData.setPosition(position + count)
                  }
                }
                // Presentation and window sizes
                22 -> if (sectionLength >= 19) {
                  // Plane size and bitmap position come from fixed offsets, with 11 bytes between
                  // them skipped. Shorter sections leave these fields at 0, which later blocks the
                  // cue.
                  builder.planeWidth = reader.readUnsignedShort()
                  builder.planeHeight = reader.readUnsignedShort()
                  reader.skipBytes(11)
                  builder.bitmapX = reader.readUnsignedShort()
                  builder.bitmapY = reader.readUnsignedShort()
                }
                else -> {
                }
              }
              cue = null
            } else {
              val dataLimit = bitmapData.limit
              // Type 128 closes the display set. A cue is built only when both sizes are known,
              // the bitmap buffer is non-empty and completely filled, and a palette arrived; in
              // every case the builder is cleared for the next set.
              if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 && builder.bitmapHeight != 0 &&
                dataLimit != 0 && bitmapData.position == dataLimit && builder.colorsSet) {
                bitmapData.setPosition(0)
                val pixelCount = builder.bitmapWidth * builder.bitmapHeight
                val pixels = IntArray(pixelCount)
                var index = 0
                // Pixels are run-length decoded, and a non-zero byte paints one pixel of that
                // palette entry. A zero byte is followed by a flags byte: 0 consumes both bytes
                // without painting. Bit 0x40 makes the length 14 bits (low 6 bits plus the next
                // byte); otherwise the low 6 bits are the length. Bit 0x80 reads a colour index;
                // otherwise entry 0 is used. Examples: 00 83 07 paints 3 pixels of entry 7, and 00
                // 41 02 paints 258 pixels of entry 0.
                while (index < pixelCount) {
                  val colorIndex = bitmapData.readUnsignedByte()
                  val nextIndex: Int
                  if (colorIndex != 0) {
                    nextIndex = index + 1
                    pixels[index] = palette[colorIndex]
                  } else {
                    val switchBits = bitmapData.readUnsignedByte()
                    if (switchBits == 0) {
                      continue
                    }
                    val runLength = if ((switchBits and 0x40) == 0) switchBits and 0x3f
                    else ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                    val runColor = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.readUnsignedByte()]
                    nextIndex = runLength + index
                    Arrays.fill(pixels, index, nextIndex, runColor)
                  }
                  index = nextIndex
                }
                val bitmap = Bitmap.createBitmap(pixels, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888)
                // Position and size become fractions of the plane. A 1600x120 bitmap at (160, 900)
                // on a 1920x1080 plane gives horizontal 160/1920 ≈ 0.083, vertical 900/1080 ≈
                // 0.833, width 0.833 and height 0.111.
                val bitmapX = builder.bitmapX.toFloat()
                val planeWidth = builder.planeWidth.toFloat()
                val bitmapY = builder.bitmapY.toFloat()
                val planeHeight = builder.planeHeight.toFloat()
                val sizeX = builder.bitmapWidth / planeWidth
                val sizeY = builder.bitmapHeight / planeHeight
                cue = SubtitleCue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                  Int.MIN_VALUE, -3.4028235E38f, sizeX, sizeY, false, -16777216,
                  Int.MIN_VALUE, 0.0f)
              } else {
                cue = null
              }
              builder.planeWidth = 0
              builder.planeHeight = 0
              builder.bitmapX = 0
              builder.bitmapY = 0
              builder.bitmapWidth = 0
              builder.bitmapHeight = 0
              bitmapData.reset(0)
              builder.colorsSet = false
            }
            reader.setPosition(nextSection)
          }
          if (cue != null) {
            cues.add(cue)
          }
        }
        // All cues of the sample share one TimedCues; the list is empty when no end section
        // produced a cue.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
        return
      }
      else -> {
        val reader = primary as ByteReader
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val inflated = secondary as ByteReader
        val decoder = tertiary as VobsubDecoder
        if ((extra as Inflater?) == null) {
          extra = Inflater()
        }
        val inflater = extra as Inflater
        if (reader.bytesLeft() > 0 && (0xff and reader.data[reader.position].toInt()) == 120 && MediaUtil.inflate(reader, inflated, inflater)) {
          reader.reset(inflated.data, inflated.limit)
        }
        // Per-packet decoder fields are cleared, while the palette and plane size persist because
        // they come from the header parsed by the kind-21 constructor.
        decoder.hasColors = false
        decoder.boundingBox = null
        decoder.dataOffset0 = -1
        decoder.dataOffset1 = -1
        // The packet's first unsigned short must equal the bytes available here, or no cue is
        // produced. The next short is a control offset: reading it and skipping offset - 2 leaves
        // the reader 2 bytes past that offset, where the loop's end bound is read. Starting at
        // position 0, offset 0x20 leaves the reader at 0x22.
        val packetSize = reader.bytesLeft()
        val cue: SubtitleCue?
        if (packetSize >= 2 && reader.readUnsignedShort() == packetSize) {
          val palette = decoder.palette
          if (palette != null && decoder.hasPlane) {
            reader.skipBytes(reader.readUnsignedShort() - 2)
            val end = reader.readUnsignedShort()
            val colors = decoder.colors
            // Control commands; any malformed command ends the sequence
            loop@ while (reader.position < end && reader.bytesLeft() > 0) {
              // Commands 0 to 2 take no arguments. Command 3 maps four nibbles through the header
              // palette into colors[3] down to colors[0]; for example, 0x21 0x43 selects entries
              // 2, 1, 4, 3. Command 4 applies four alpha nibbles in the same order, but only after
              // command 3 has set colours. Command 5 reads the bounding box and command 6 the two
              // data offsets; any other byte ends the loop.
              when (reader.readUnsignedByte()) {
                0, 1, 2 -> continue@loop
                3 -> {
                  if (reader.bytesLeft() < 2) {
                    break@loop
                  }
                  val first = reader.readUnsignedByte()
                  val second = reader.readUnsignedByte()
                  colors[3] = VobsubDecoder.paletteColor(first shr 4, palette)
                  colors[2] = VobsubDecoder.paletteColor(first and 0xf, palette)
                  colors[1] = VobsubDecoder.paletteColor(second shr 4, palette)
                  colors[0] = VobsubDecoder.paletteColor(second and 0xf, palette)
                  decoder.hasColors = true
                  continue@loop
                }
                4 -> {
                  if (reader.bytesLeft() >= 2 && decoder.hasColors) {
                    val first = reader.readUnsignedByte()
                    val second = reader.readUnsignedByte()
                    colors[3] = VobsubDecoder.withAlpha(colors[3], first shr 4)
                    colors[2] = VobsubDecoder.withAlpha(colors[2], first and 0xf)
                    colors[1] = VobsubDecoder.withAlpha(colors[1], second shr 4)
                    colors[0] = VobsubDecoder.withAlpha(colors[0], second and 0xf)
                    continue@loop
                  }
                  break@loop
                }
                5 -> {
                  if (reader.bytesLeft() < 6) {
                    break@loop
                  }
                  val b0 = reader.readUnsignedByte()
                  val b1 = reader.readUnsignedByte()
                  val b2 = reader.readUnsignedByte()
                  val b3 = reader.readUnsignedByte()
                  val b4 = reader.readUnsignedByte()
                  val b5 = reader.readUnsignedByte()
                  // The six bytes pack two 12-bit pairs: left and right from the first three, top
                  // and bottom from the last three. Right and bottom get 1 added so they become
                  // exclusive. Bytes 00 10 1F 00 20 3F give left 1, right 32, top 2 and bottom 64,
                  // a 31 x 62 box.
                  decoder.boundingBox = Rect((b0 shl 4) or (b1 shr 4), (b3 shl 4) or (b4 shr 4),
                    (((b1 and 0xf) shl 8) or b2) + 1, (((b4 and 0xf) shl 8) or b5) + 1)
                  continue@loop
                }
                6 -> {
                  if (reader.bytesLeft() < 4) {
                    break@loop
                  }
                  decoder.dataOffset0 = reader.readUnsignedShort()
                  decoder.dataOffset1 = reader.readUnsignedShort()
                  continue@loop
                }
                else -> break@loop
              }
            }
          }
          // A cue needs a header palette and size, colours from command 3, both data offsets, and
          // a box at least 2 x 2; otherwise the output carries an empty list.
          if (decoder.palette != null && decoder.hasPlane && decoder.hasColors) {
            val box = decoder.boundingBox
            if (box != null && decoder.dataOffset0 != -1 && decoder.dataOffset1 != -1 && box.width() >= 2 && box.height() >= 2) {
              val rect: Rect = box
              val width = rect.width()
              val pixels = IntArray(rect.height() * width)
              // Both offsets decode into the same pixel array, the first with true and the second
              // with false, reusing one BitReader reset at each offset.
              val bits = BitReader(2)
              reader.setPosition(decoder.dataOffset0)
              bits.reset(reader)
              decoder.decodeField(bits, true, rect, pixels)
              reader.setPosition(decoder.dataOffset1)
              bits.reset(reader)
              decoder.decodeField(bits, false, rect, pixels)
              val bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(),
                Bitmap.Config.ARGB_8888)
              val left = rect.left.toFloat() / decoder.planeWidth
              val top = rect.top.toFloat() / decoder.planeHeight
              val relativeWidth = rect.width().toFloat() / decoder.planeWidth
              val relativeHeight = rect.height().toFloat() / decoder.planeHeight
              cue = SubtitleCue(null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE,
                -3.4028235E38f, relativeWidth, relativeHeight, false, -16777216, Int.MIN_VALUE, 0.0f)
            } else {
              cue = null
            }
          } else {
            cue = null
          }
        } else {
          cue = null
        }
        // A packet yields at most one cue.
        output.accept(TimedCues(if (cue != null) ImmutableList.of(cue) else ImmutableList.of(), -9223372036854775807L,
          5000000L))
        return
      }
    }
  }

  /**
   * Reports a show failure to the listener in secondary with the controller from primary; the
   * controller's own view listener is not told.
   */
  override fun onShowFailed(view: WebAdView, error: IabError) {
    val listener = secondary as AdWrapper
    val controller = primary as AdController
    val message = error.message
    listener.onAdFormFailedToShow(controller, AdError(message))
  }

  override fun onPlayVideo(view: WebAdView, url: String) {
    onUrlClicked(view, url)
  }

  override fun onExpandUrl(view: WebAdView, url: String) {
  }

  /**
   * Looks the class up in the proto map built by the kind-24 constructor and wraps it with the
   * shared name resolver and metadata version. An unknown id returns null before any other work.
   * The source lookup is invoked with the id, and the entry is built with SourceInfos.NONE.
   */
  override fun findClassData(classId: ClassIdentifier): ClassDataEntry? {
    val classProto = (extra as LinkedHashMap<ClassIdentifier, ClassMessage>)[classId] ?: return null
    val nameResolver = primary as DataHolder
    val metadataVersion = secondary as VersionInfo
    (tertiary as SourceLookup).invoke(classId)
    val source: SourceInfo = SourceInfos.NONE
    return ClassDataEntry(nameResolver, classProto, metadataVersion, source)
  }

  /**
   * Reverses encryptText. text is the Base64 ciphertext with its GCM tag, and iv is the raw 12
   * bytes, not their Base64 form. Returns null while tertiary is null; initKeyStore fills it
   * together with the key. Plaintext is read byte by byte through the CipherInputStream into a
   * list, then copied into an array and decoded as UTF-8.
   */
  @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
    NoSuchAlgorithmException::class, NoSuchPaddingException::class)
  fun decryptText(text: String, iv: ByteArray): String? {
    if ((tertiary as io.sentry.hints.i_2?) != null) {
      val key = primary as SecretKey?
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
      var index = 0
      val encrypted = Base64.decode(text, Base64.DEFAULT)
      val input = ByteArrayInputStream(encrypted)
      val cipherStream = CipherInputStream(input, cipher)
      val bytes = ArrayList<Byte>()
      while (true) {
        val read = cipherStream.read()
        if (read == -1) {
          break
        }
        bytes.add(read.toByte())
      }
      val plain = ByteArray(bytes.size)
      while (index < bytes.size) {
        plain[index] = bytes[index]
        index++
      }
      return String(plain, charset("UTF-8"))
    }
    return null
  }

  /**
   * Loads the Android key store, generates an AES key under the alias with the spec from extra
   * (kind-18 constructor) if the alias is missing, and reads the key back. Only when the result is
   * a SecretKey are primary, secondary and tertiary set. The last two are the checks encryptText
   * and decryptText make, so both return null until this succeeds.
   */
  @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
    NoSuchProviderException::class, UnrecoverableKeyException::class, CertificateException::class)
  fun initKeyStore() {
    DebugLog.log("%s : init", "EncryptionManager")
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
      val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
      keyGenerator.init(extra as KeyGenParameterSpec)
      keyGenerator.generateKey()
    }
    val key = keyStore.getKey("dtx_ignite_service_storage", null)
    if (key is SecretKey) {
      primary = key
      secondary = io.sentry.internal.a_2()
      tertiary = io.sentry.hints.i_2(6)
    }
  }

  /**
   * Applies the placeholder as a non-final drawable, then the content as a final one. Each runs in
   * its own catch-all, so a failing placeholder does not stop the content. Because applyDrawable
   * refuses everything after the first final drawable, a placeholder, including one loaded
   * asynchronously, never replaces applied content.
   */
  fun applyBackground(view: View, cornerRadius: Int?, border: Border?) {
    val background = tertiary as Background
    val placeholder = background.placeholder
    if (placeholder != null) {
      try {
        val source = placeholder.value as PlaceholderSource
        if (source is AssetPlaceholder) {
          val name = source.name
          // An empty asset name passes null to BitmapLoader.load instead of looking up the assets
          // map.
          applyBitmapBackground(view, false, BitmapLoader.load(if (name.length > 0) BitmapLoader.assets.get(name) as String? else null), null, cornerRadius, border)
        } else if (source is ColorPlaceholder) {
          applyColorBackground(view, false, source.fill, cornerRadius, border)
        } else if (source is ImagePlaceholder) {
          applyImageBackground(view, false, source.image, cornerRadius, border)
        }
      } catch (e: Throwable) {
      }
    }
    val content = background.content
    if (content != null) {
      try {
        if (content is ColorContent) {
          applyColorBackground(view, true, content.fill, cornerRadius, border)
        } else if (content is ImageContent) {
          applyImageBackground(view, true, content.image, cornerRadius, border)
        }
      } catch (e: Throwable) {
      }
    }
  }

  /**
   * Wraps a bitmap in a BitmapBackgroundDrawable with a scale type, rounded corners and a border,
   * then passes it to applyDrawable. A null bitmap returns without touching the view. Default and
   * null scales both fall back to DEFAULT_SCALE_TYPE, and the shader matrix is updated only when
   * the type actually changes.
   */
  fun applyBitmapBackground(view: View, isFinal: Boolean, bitmap: Bitmap?, scale: ImageScale?, cornerRadius: Int?, border: Border?) {
    val context = primary as Context
    if (bitmap == null) {
      return
    }
    var scaleType: ImageView.ScaleType? = when (scale) {
      null, ImageScale.Default -> null
      ImageScale.FitXY -> ImageView.ScaleType.FIT_XY
      ImageScale.CenterCrop -> ImageView.ScaleType.CENTER_CROP
      ImageScale.CenterInside -> ImageView.ScaleType.CENTER_INSIDE
    }
    val drawable = BitmapBackgroundDrawable(bitmap)
    if (scaleType == null) {
      scaleType = BitmapBackgroundDrawable.DEFAULT_SCALE_TYPE
    }
    if (drawable.scaleType != scaleType) {
      drawable.scaleType = scaleType
      drawable.updateShaderMatrix()
    }
    run corners@{
      if (cornerRadius != null && cornerRadius > 0) {
        val radius = cornerRadius.toFloat()
        // The four equal radii collapse to one set entry and zero is removed, so the drawable's
        // cornerRadius becomes that value and all four corners are marked rounded. A null or
        // non-positive radius leaves the corners unchanged.
        val radii = HashSet<Float>(4)
        radii.add(radius)
        radii.add(radius)
        radii.add(radius)
        radii.add(radius)
        radii.remove(0.0f)
        if (radii.size <= 1) {
          if (!radii.isEmpty()) {
            val value = radii.iterator().next()
            if (value.isInfinite() || value.isNaN() || value < 0.0f) {
              return@corners
            }
            drawable.cornerRadius = value
          } else {
            drawable.cornerRadius = 0.0f
          }
          val rounded = drawable.cornersRounded
          rounded[0] = radius > 0.0f
          rounded[1] = radius > 0.0f
          rounded[2] = radius > 0.0f
          rounded[3] = radius > 0.0f
        }
      }
    }
    if (border != null) {
      val width = border.width
      val strokeWidth = width.toFloat()
      drawable.borderWidth = strokeWidth
      val paint = drawable.borderPaint
      paint.strokeWidth = strokeWidth
      // The paint colour is resolved from the colour state list for the drawable's current state,
      // with 0 as the fallback. Padding follows the same 2dp upward shift as applyColorBackground.
      val colors = ColorStateList.valueOf(border.color) ?: ColorStateList.valueOf(0)
      drawable.borderColor = colors
      paint.color = colors.getColorForState(drawable.state, 0)
      view.setPadding(width, width - Dimensions.dpToPx(context, 2.0f), width, Dimensions.dpToPx(context, 2.0f) + width)
    }
    applyDrawable(view, isFinal, drawable)
  }

  // Once a final drawable has been set, later non-final ones are ignored
  fun applyDrawable(view: View, isFinal: Boolean, drawable: Drawable) {
    // compareAndSet(false, isFinal) succeeds whenever the flag is still false, so non-final
    // drawables keep replacing each other until a final one flips it to true. After that, every
    // call, final or not, returns here. The check-and-set is atomic even when image callbacks
    // arrive on other threads.
    if (!(extra as AtomicBoolean).compareAndSet(false, isFinal)) {
      return
    }
    // Opacity is scaled to an alpha by truncation: 0.5 gives 127 (127.5 truncated), and 1 gives
    // 255.
    drawable.alpha = ((tertiary as Background).opacity * 255.0f / 1.0f).toInt()
    // Bounds use the view's current size, which is 0 x 0 for a view not yet laid out.
    drawable.setBounds(0, 0, view.width, view.height)
    view.background = drawable
  }

  /**
   * Encoded images are decoded and applied synchronously, URL images are loaded in the background,
   * and other sources do nothing. image.second holds the source container and image.first the
   * optional ImageScale.
   */
  fun applyImageBackground(view: View, isFinal: Boolean, image: DataHolder, cornerRadius: Int?, border: Border?) {
    val source = (image.second as Container).value as ImageSource
    if (source is EncodedImage) {
      applyBitmapBackground(view, isFinal, BitmapLoader.load(source.data), image.first as ImageScale?, cornerRadius, border)
      return
    }
    if (source is UrlImage) {
      // A blank or invalid URL loads nothing. A failure while checking the extension keeps FullLoad
      // mode.
      val url = Urls.normalize(source.url)
      val media: MediaSource?
      if (url != null && !url.isBlank() && Urls.isValid(url)) {
        var mode = LoadMode.FullLoad
        try {
          if (MediaTypes.isStreamable(MimeTypeMap.getFileExtensionFromUrl(url))) {
            mode = LoadMode.StreamLoad
          }
        } catch (e: Throwable) {
        }
        media = MediaSource(url, mode)
      } else {
        media = null
      }
      // The load runs on the coroutine scope held in repository.b (the repository comes from the
      // kind-3 constructor). The ImageLoadCallback receives this instance with the view, finality,
      // scale, radius and border.
      if (media != null) {
        val repository = secondary as io.sentry.g3_2
        val callback = ImageLoadCallback(this, view, isFinal, image.first as ImageScale?, cornerRadius, border)
        (repository.b as CoroutineScope).launch(
          block = LoadImageTask(repository, media, callback, null) as suspend CoroutineScope.() -> Unit
        )
      }
    }
  }

  /**
   * Background role (kind 3): context for dp conversion, the repository for URL loads, the
   * background spec that applyBackground and applyDrawable read, and the flag that locks in a
   * final drawable.
   */
  constructor(context: Context, repository: io.sentry.g3_2, background: Background) {
    kind = 3
    primary = context
    secondary = repository
    tertiary = background
    extra = AtomicBoolean(false)
  }

  /**
   * Kind 29: context, IO dispatcher, a fixed cache name and a lazy built from LazyFactory(this,
   * 19).
   */
  constructor(context: Context, ioDispatcher: CoroutineDispatcher) {
    kind = 29
    primary = context
    secondary = ioDispatcher
    tertiary = "managed_file_cache_v2"
    extra = lazy(LazyFactory(this, 19))
  }

  /**
   * Web ad listener role (kind 8): the controller and form listener used by onLoaded and
   * onShowFailed, the dispatcher for navigate, close and custom-close events, and the optional
   * view callback.
   */
  constructor(controller: AdController, adFormListener: AdWrapper, dispatcher: EventDispatcher, listener: AdViewCallback?) {
    kind = 8
    primary = controller
    secondary = adFormListener
    tertiary = dispatcher
    extra = listener
  }

  /**
   * HTTP role (kind 1): URL, method and two empty maps that send passes to HttpTask along with
   * them.
   */
  constructor(url: String, method: HttpMethod) {
    kind = 1
    primary = url
    secondary = method
    tertiary = HashMap<Any, Any>()
    extra = HashMap<Any, Any>()
  }

  /**
   * Kind 5: the key in primary and the two ids in secondary and tertiary, where
   * onBidTokenCollected reads app_id and placement_id.
   */
  constructor(key: String, appId: String?, placementId: String?, extra: String?) {
    kind = 5
    primary = key
    secondary = appId
    tertiary = placementId
    this.extra = extra
  }

  /**
   * Kind 28 configuration. A null media-events owner is stored as Owner.NONE, so secondary is
   * never null here. createConfiguration validates the arguments before calling this.
   */
  constructor(creativeType: CreativeType, impressionType: ImpressionType, impressionOwner: Owner, mediaEventsOwner: Owner?) {
    kind = 28
    tertiary = creativeType
    extra = impressionType
    primary = impressionOwner
    if (mediaEventsOwner == null) {
      secondary = Owner.NONE
    } else {
      secondary = mediaEventsOwner
    }
  }

  /**
   * Kind 7: two cached functions built by the storage over LookupFunction(this, 0) and
   * LookupFunction(this, 1); the second backs loadClassDescriptor.
   */
  constructor(storage: CacheManager, module: ModuleInfo) {
    kind = 7
    primary = storage
    secondary = module
    tertiary = storage.createCachedFunction(LookupFunction(this, 0))
    extra = storage.createCachedFunction(LookupFunction(this, 1))
  }

  constructor(proto: PackageMessage, nameResolver: DataHolder, metadataVersion: VersionInfo, sourceLookup: SourceLookup) {
    kind = 24
    primary = nameResolver
    secondary = metadataVersion
    tertiary = sourceLookup
    val classList = proto.classList as Iterable<ClassMessage>
    // Class protos are keyed by f1_2.z applied to the name resolver and each proto's fqNameIndex.
    // With associateBy, a later proto with the same key replaces the earlier one.
    extra = classList.associateBy { classProto -> f1_2.z(primary as DataHolder, classProto.fqNameIndex) }
  }

  /**
   * View-model role (kind 22): cache, creator, default extras, and a new object in extra that
   * getOrCreateViewModel synchronizes on.
   */
  constructor(store: ViewModelCache, creator: ViewModelCreator, defaultExtras: CreationData) {
    kind = 22
    primary = store
    secondary = creator
    tertiary = defaultExtras
    extra = io.sentry.clientreport.h_2()
  }

  /**
   * Pointer interop role (kind 16): the state starts as Unknown and primary stays null, so
   * dispatchToView throws until primary is given node coordinates.
   */
  constructor(filter: InteropFilter) {
    kind = 16
    extra = filter
    secondary = DispatchState.Unknown
  }

  /**
   * Builds the roles that take no arguments. 4: two replay-1 flows and a lazy for lifecycle
   * callbacks. 11: two byte readers and a cue builder for section parsing. 18: the key spec. 20:
   * every slot left null. 25: a flag, a latch of count 1 and a list file name. 26: the bid maps
   * and a Random. Any other value builds the container: quiet logger, extension and scope
   * registries, and a registry whose b points back here while c and d hold the definition and
   * eager maps.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      4 -> {
        secondary = MutableSharedFlow<ActivityProvider.State>(1)
        tertiary = MutableSharedFlow<WeakReference<Activity>>(1)
        extra = lazy(CallbacksFactory(this, 11))
        return
      }
      11 -> {
        primary = ByteReader()
        secondary = ByteReader()
        tertiary = CueBuilder(0)
        return
      }
      18 -> {
        primary = null
        DebugLog.log("%s : create specs", "KeyGeneratorSpecCreator")
        // The spec covers the alias initKeyStore checks, with GCM and no padding. Turning off
        // randomized encryption lets encryptText supply its own IV, which the Android key store
        // otherwise refuses.
        extra = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3).setBlockModes("GCM")
          .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build()
        return
      }
      20 -> return
      25 -> {
        this.kind = 25
        primary = AtomicBoolean(false)
        secondary = CountDownLatch(1)
        extra = "PublicSuffixDatabase.list"
        return
      }
      26 -> {
        val random = Random()
        tertiary = HashMap<Any, Candidate>()
        extra = random
        primary = HashMap<Any?, Long>()
        secondary = HashMap<Any?, Long>()
        return
      }
      else -> {
        primary = QuietLogger(LogLevel.NONE)
        secondary = ExtensionRegistry(this)
        tertiary = ScopeRegistry(this)
        val registry = io.sentry.g3_2()
        registry.b = this
        registry.c = ConcurrentHashMap<Any, Any>()
        registry.d = ConcurrentHashMap<Any, Any>()
        extra = registry
        ConcurrentHashMap<Any, Any>()
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        return
      }
    }
  }

  /**
   * Kind 21 parses the header text in initializationData[0] line by line. A "palette: " line
   * becomes one int per comma-separated hex value, with unparsable values stored as 0. A "size: "
   * line of form WxH sets the plane and marks it present; for example, "size: 720x480" gives 720
   * by 480. A size line that does not split into two parts is ignored, and a numeric failure is
   * logged with hasPlane left unset.
   */
  constructor(initializationData: List<*>) {
    kind = 21
    primary = ByteReader()
    secondary = ByteReader()
    val decoder = VobsubDecoder()
    tertiary = decoder
    val header = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim()
    for (line in header.split(Regex("\\r?\\n"))) {
      if (line.startsWith("palette: ")) {
        val values = line.substring(9).split(",")
        decoder.palette = IntArray(values.size)
        for (i in values.indices) {
          val palette = decoder.palette
          val value = values[i].trim()
          var color = 0
          try {
            color = Integer.parseInt(value, 16)
          } catch (e: RuntimeException) {
          }
          palette[i] = color
        }
      } else if (line.startsWith("size: ")) {
        val dimensions = line.substring(6).trim().split("x")
        if (dimensions.size == 2) {
          try {
            decoder.planeWidth = Integer.parseInt(dimensions[0])
            decoder.planeHeight = Integer.parseInt(dimensions[1])
            decoder.hasPlane = true
          } catch (e: RuntimeException) {
            Logs.warn("VobsubParser", "Parsing IDX failed", e)
          }
        }
      }
    }
  }

  /**
   * Copies a NotificationSpec onto a platform Notification.Builder held in secondary, created with
   * the channel id on API 26+. Extras are gathered in a Bundle in extra, and the spec is kept in
   * tertiary. Actions, remote inputs, persons and invisible car actions are converted along the
   * way, and API-level checks gate each newer setter.
   */
  constructor(builder: NotificationSpec) {
    kind = 0
    ArrayList<Any>()
    this.extra = Bundle()
    tertiary = builder
    val context = builder.context
    var people = builder.people as ArrayList<String>?
    val persons = builder.persons as ArrayList<NotificationPerson>?
    val invisibleActions = builder.invisibleActions as ArrayList<NotificationAction>
    primary = context
    if (Build.VERSION.SDK_INT >= 26) {
      secondary = Api26Support.createBuilder(context, builder.channelId)
    } else {
      secondary = Notification.Builder(context)
    }
    // Flag bits are tested one by one: 2 drives setOngoing, 8 setOnlyAlertOnce, 0x10
    // setAutoCancel, and 0x80 the high-priority argument of setFullScreenIntent, whose intent is
    // null here.
    val notification = builder.notification
    (secondary as Notification.Builder).setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
      .setContent(notification.contentView).setTicker(notification.tickerText, null)
      .setVibrate(notification.vibrate)
      .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
      .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
      .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
      .setContentTitle(builder.contentTitle).setContentText(builder.contentText).setContentInfo(null).setContentIntent(builder.contentIntent)
      .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags and 0x80) != 0)
      .setNumber(0).setProgress(builder.progressMax, builder.progress, builder.progressIndeterminate)
    val platformBuilder = secondary as Notification.Builder
    val largeIcon = builder.largeIcon
    val platformLargeIcon: Icon? = if (largeIcon == null) null else largeIcon.toIcon(context)
    platformBuilder.setLargeIcon(platformLargeIcon)
    (secondary as Notification.Builder).setSubText(builder.subText).setUsesChronometer(builder.useChronometer).setPriority(builder.priority)
    // An action without an icon but with a non-zero iconRes gets a resource icon created and
    // written back onto the action object itself.
    for (action in builder.actions as ArrayList<NotificationAction>) {
      if (action.icon == null) {
        val iconRes = action.iconRes
        if (iconRes != 0) {
          action.icon = IconCompat.createWithResource(null, "", iconRes)
        }
      }
      val icon = action.icon
      val semanticAction = action.semanticAction
      val allowGeneratedReplies = action.allowGeneratedReplies
      val actionExtras = action.extras
      val platformIcon = if (icon != null) icon.toIcon(null) else null
      val title = action.title
      val actionIntent = action.actionIntent
      val actionBuilder = Notification.Action.Builder(platformIcon, title, actionIntent)
      val inputs = action.remoteInputs
      if (inputs != null) {
        val length = inputs.size
        val platformInputs = arrayOfNulls<RemoteInput>(length)
        // Remote inputs are built in order and attached to the action afterwards. Allowed data
        // types apply only from API 26 and the edit-choices flag only from API 29.
        for (i in inputs.indices) {
          val input = inputs[i]
          val resultKey = input.resultKey as String
          val inputBuilder = RemoteInput.Builder(resultKey).setLabel(input.label as CharSequence?)
            .setChoices(input.choices as Array<CharSequence>?).setAllowFreeFormInput(input.allowFreeFormInput).addExtras(input.extras as Bundle)
          if (Build.VERSION.SDK_INT >= 26) {
            val dataTypes = input.allowedDataTypes as Set<String>?
            if (dataTypes != null) {
              for (dataType in dataTypes) {
                Api26Support.setAllowDataType(inputBuilder, dataType)
              }
            }
          }
          if (Build.VERSION.SDK_INT >= 29) {
            Api29Support.setEditChoicesBeforeSending(inputBuilder, input.editChoicesBeforeSending)
          }
          platformInputs[i] = inputBuilder.build()
        }
        for (i in 0 until length) {
          actionBuilder.addRemoteInput(platformInputs[i]!!)
        }
      }
      // Action extras are copied into a new Bundle that also carries the generated-replies flag,
      // the semantic action and the shows-user-interface flag under android.support keys. The
      // matching platform setters run only from API 28, 29 and 31 respectively.
      val actionBundle: Bundle
      if (actionExtras != null) {
        actionBundle = Bundle(actionExtras)
      } else {
        actionBundle = Bundle()
      }
      actionBundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
      val sdkInt = Build.VERSION.SDK_INT
      actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
      actionBundle.putInt("android.support.action.semanticAction", semanticAction)
      if (sdkInt >= 28) {
        Api28Support.setSemanticAction(actionBuilder, semanticAction)
      }
      if (sdkInt >= 29) {
        Api29Support.setContextual(actionBuilder, action.isContextual)
      }
      if (sdkInt >= 31) {
        Api31Support.setAuthenticationRequired(actionBuilder, action.authenticationRequired)
      }
      actionBundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
      actionBuilder.addExtras(actionBundle)
      (secondary as Notification.Builder).addAction(actionBuilder.build())
    }
    val builderExtras = builder.extras
    // Spec extras are merged into the Bundle in extra before the car extensions are built, so this
    // Bundle receives the car bundle only through the explicit put further down.
    if (builderExtras != null) {
      (this.extra as Bundle).putAll(builderExtras)
    }
    val sdkVersion = Build.VERSION.SDK_INT
    (secondary as Notification.Builder).setShowWhen(builder.showWhen)
    (secondary as Notification.Builder).setLocalOnly(builder.localOnly)
    (secondary as Notification.Builder).setGroup(builder.groupKey)
    (secondary as Notification.Builder).setSortKey(null)
    (secondary as Notification.Builder).setGroupSummary(false)
    (secondary as Notification.Builder).setCategory(builder.category)
    (secondary as Notification.Builder).setColor(builder.color)
    (secondary as Notification.Builder).setVisibility(builder.visibility)
    (secondary as Notification.Builder).setPublicVersion(null)
    (secondary as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
    // Below API 28, persons are flattened into strings and merged with people. A person's uri is
    // used if set, else name:N for name N, else an empty string. The merged set takes person keys
    // first and drops duplicates. From API 28, persons are added as platform Person objects
    // further down, and people is added unmerged.
    if (sdkVersion < 28) {
      val personKeys: ArrayList<String>?
      if (persons == null) {
        personKeys = null
      } else {
        val size = persons.size
        personKeys = ArrayList(size)
        for (person in persons) {
          val name = person.name
          var key = person.uri
          if (key == null) {
            if (name != null) {
              key = "name:$name"
            } else {
              key = ""
            }
          }
          personKeys.add(key)
        }
      }
      if (personKeys != null) {
        if (people == null) {
          people = personKeys
        } else {
          val size = personKeys.size
          val capacity = people.size + size
          val merged = SmallArraySet<String>(capacity)
          merged.addAll(personKeys)
          merged.addAll(people)
          people = ArrayList(merged)
        }
      }
    }
    if (people != null && !people.isEmpty()) {
      for (person in people) {
        (secondary as Notification.Builder).addPerson(person)
      }
    }
    // Invisible actions are serialized under android.car.EXTENSIONS / invisible_actions, one
    // Bundle per action keyed "0", "1" and so on. Each Bundle holds the icon resource id, title,
    // intent, extras, remote inputs as Bundles, showsUserInterface and semanticAction. The car
    // bundle is written into the spec's extras and a copy into the Bundle in extra.
    if (invisibleActions.size > 0) {
      if (builder.extras == null) {
        builder.extras = Bundle()
      }
      var carExtensions = builder.extras!!.getBundle("android.car.EXTENSIONS")
      if (carExtensions == null) {
        carExtensions = Bundle()
      }
      val carExtensionsCopy = Bundle(carExtensions)
      val actionsBundle = Bundle()
      for (i in 0 until invisibleActions.size) {
        val key = i.toString()
        val action = invisibleActions[i]
        val actionBundle = Bundle()
        if (action.icon == null) {
          val iconRes = action.iconRes
          if (iconRes != 0) {
            action.icon = IconCompat.createWithResource(null, "", iconRes)
          }
        }
        val icon = action.icon
        val actionExtras = action.extras
        actionBundle.putInt("icon", if (icon != null) icon.resId else 0)
        actionBundle.putCharSequence("title", action.title)
        actionBundle.putParcelable("actionIntent", action.actionIntent)
        val extrasCopy: Bundle
        if (actionExtras != null) {
          extrasCopy = Bundle(actionExtras)
        } else {
          extrasCopy = Bundle()
        }
        extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
        actionBundle.putBundle("extras", extrasCopy)
        val inputs = action.remoteInputs
        val inputBundles: Array<Bundle?>?
        if (inputs == null) {
          inputBundles = null
        } else {
          inputBundles = arrayOfNulls(inputs.size)
          for (j in inputs.indices) {
            val input = inputs[j]
            val inputBundle = Bundle()
            inputBundle.putString("resultKey", input.resultKey as String?)
            inputBundle.putCharSequence("label", input.label as CharSequence?)
            inputBundle.putCharSequenceArray("choices", input.choices as Array<CharSequence>?)
            inputBundle.putBoolean("allowFreeFormInput", input.allowFreeFormInput)
            inputBundle.putBundle("extras", input.extras as Bundle?)
            val dataTypes = input.allowedDataTypes as Set<String>?
            if (dataTypes != null && !dataTypes.isEmpty()) {
              val size = dataTypes.size
              val dataTypeList = ArrayList<String>(size)
              for (dataType in dataTypes) {
                dataTypeList.add(dataType)
              }
              inputBundle.putStringArrayList("allowedDataTypes", dataTypeList)
            }
            inputBundles[j] = inputBundle
          }
        }
        actionBundle.putParcelableArray("remoteInputs", inputBundles)
        actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
        actionBundle.putInt("semanticAction", action.semanticAction)
        actionsBundle.putBundle(key, actionBundle)
      }
      carExtensions.putBundle("invisible_actions", actionsBundle)
      carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
      if (builder.extras == null) {
        builder.extras = Bundle()
      }
      builder.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
      (this.extra as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
    }
    val sdkInt = Build.VERSION.SDK_INT
    (secondary as Notification.Builder).setExtras(builder.extras)
    (secondary as Notification.Builder).setRemoteInputHistory(null as Array<CharSequence>?)
    if (sdkInt >= 26) {
      Api26Support.setShortcutId(secondary as Notification.Builder, builder.shortcutId)
      Api26Support.resetBadgeIconType(secondary as Notification.Builder)
      Api26Support.resetSettingsText(secondary as Notification.Builder)
      Api26Support.resetTimeout(secondary as Notification.Builder)
      Api26Support.resetGroupAlertBehavior(secondary as Notification.Builder)
      if (builder.colorizedSet) {
        Api26Support.setColorized(secondary as Notification.Builder, builder.colorized)
      }
      // On API 26+ with a channel id, sound, defaults, lights and vibration are cleared on the
      // builder, since the channel controls them there.
      if (!TextUtils.isEmpty(builder.channelId)) {
        (secondary as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
      }
    }
    if (sdkInt >= 28) {
      for (person in persons!!) {
        val notificationBuilder = secondary as Notification.Builder
        Api28Support.addPerson(notificationBuilder, Api28Support.toPlatformPerson(person))
      }
    }
    val sdkLevel = Build.VERSION.SDK_INT
    if (sdkLevel >= 29) {
      Api29Support.setAllowSystemGeneratedContextualActions(secondary as Notification.Builder, builder.allowSystemActions)
      Api29Support.clearBubbleMetadata(secondary as Notification.Builder)
    }
    if (sdkLevel >= 31) {
      val behavior = builder.foregroundServiceBehavior
      if (behavior != 0) {
        Api31Support.setForegroundServiceBehavior(secondary as Notification.Builder, behavior)
      }
    }
    if (sdkLevel >= 36) {
      Api36Support.applyDefaults(secondary as Notification.Builder)
    }
  }

  /**
   * Kind 9: two fresh frames and the ReentrantLock that withFrames holds while exposing them.
   */
  constructor(controller: com.explorestack.iab.mraid.b0_2) {
    kind = 9
    primary = Frame()
    secondary = Frame()
    extra = ReentrantLock()
  }

  /**
   * Kind 23: keeps the resolver components, type parameter resolver and lazy value. It builds a
   * holder whose b points back here, c holds the resolver, and d holds a DataHolder around a new
   * TypeAttributeSet.
   */
  constructor(components: ResolverComponents, typeParameterResolver: TypeParamResolver, lazyValue: Lazy<*>) {
    kind = 23
    primary = components
    secondary = typeParameterResolver
    tertiary = lazyValue
    val holder = io.sentry.g3_2()
    holder.b = this
    holder.c = typeParameterResolver
    val attributes = TypeAttributeSet()
    holder.d = DataHolder(attributes)
    extra = holder
  }

  /**
   * Action-mode role (kind 19): the wrapper list and menu map start empty and are filled by
   * getOrCreateMenuWrapper and onCreateActionMode.
   */
  constructor(context: Context, callback: ActionMode.Callback) {
    kind = 19
    primary = context
    secondary = callback
    tertiary = ArrayList<ActionModeWrapper?>()
    extra = SmallArrayMap<Menu, Menu>(0)
  }

  /**
   * Kind 15: the list is copied into an ImmutableList, or an empty one for null, so later changes
   * to the caller's list are not seen.
   */
  constructor(list: ImmutableList<*>?, format: FormatEntry, trackInfo: TrackInfo, fallbackFormat: FormatEntry) {
    kind = 15
    primary = if (list != null) ImmutableList.copyOf(list as Collection<Any>) else ImmutableList.of<Any>()
    secondary = format
    tertiary = trackInfo
    extra = fallbackFormat
  }

  /**
   * Kind 13 without a payload; secondary stays null.
   */
  constructor(options: io.sentry.android.core.x_2) {
    kind = 13
    primary = options
    secondary = null
    tertiary = null
    extra = null
  }

  /**
   * Kind 13 with the payload bytes in secondary.
   */
  constructor(options: io.sentry.android.core.x_2, payload: ByteArray) {
    kind = 13
    primary = options
    secondary = payload
    tertiary = null
    extra = null
  }

  /**
   * Kind 17: keeps the track set and selection array and allocates two boolean arrays sized to the
   * track set's length.
   */
  constructor(trackSet: TrackSet, selected: BooleanArray) {
    kind = 17
    primary = trackSet
    secondary = selected
    val length = trackSet.length
    tertiary = BooleanArray(length)
    extra = BooleanArray(length)
  }

  /**
   * Pager role (kind 10): primary is the forward command and secondary the backward one that
   * updatePageActions attaches to the page actions.
   */
  constructor(pager: androidx.viewpager2.widget.b_2) {
    kind = 10
    extra = pager
    primary = PageScrollCommand(this, 0)
    secondary = PageScrollCommand(this, 1)
  }

  companion object {
    /**
     * Removes every entry whose value is at or before now; for example, now 1000 removes values
     * 900 and 1000 but keeps 1001. Keys are collected first and removed afterwards, because
     * removing from a HashMap while iterating its entry set throws
     * ConcurrentModificationException.
     */
    @JvmStatic
    fun removeExpired(now: Long, map: HashMap<Any?, Long>) {
      val expired = ArrayList<Any?>()
      for (entry in map.entries) {
        if (entry.value <= now) {
          expired.add(entry.key)
        }
      }
      for (i in 0 until expired.size) {
        map.remove(expired[i])
      }
    }

    /**
     * Validates before building the kind-28 instance. The first three arguments go through
     * Checks.notNull, and the impression owner may not be NONE. A NATIVE impression owner may not
     * be combined with a DEFINED_BY_JAVASCRIPT creative or impression type. The media-events owner
     * may be null and is then stored as NONE.
     */
    @JvmStatic
    fun createConfiguration(creativeType: CreativeType, impressionType: ImpressionType, impressionOwner: Owner, mediaEventsOwner: Owner?): ViewHolderState {
      Checks.notNull(creativeType, "CreativeType is null")
      Checks.notNull(impressionType, "ImpressionType is null")
      Checks.notNull(impressionOwner, "Impression owner is null")
      if (impressionOwner == Owner.NONE) {
        throw IllegalArgumentException("Impression owner is none")
      }
      if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
        throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
      }
      if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
        throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
      }
      return ViewHolderState(creativeType, impressionType, impressionOwner, mediaEventsOwner)
    }
  }
}
