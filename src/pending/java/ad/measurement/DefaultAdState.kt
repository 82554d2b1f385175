/*
 * Tracks an ad's lifecycle as a set of atomic flags and notifies registered listeners whenever a
 * flag transition succeeds. Each transition method uses compareAndSet, so only the call that
 * actually flips a flag dispatches its event, and dispatch runs every listener under the listener
 * set's lock. Methods cast fields to the kind their constructor stored. The flag methods work only
 * on an instance from the one-argument constructor, and the getters for state, preferences,
 * request and listeners only on one from the no-argument constructor; using the wrong kind throws.
 */
package ad.measurement

import ads.lifecycle.AdEvent2
import ads.lifecycle.AdEventListener
import ads.lifecycle.StateListener
import ads.naming.StateName
import android.app.Application
import androidx.fragment.app.h0_2
import app.util.lazy.LazyFactory
import app.util.types.SynchronizedLazy
import java.io.Serializable
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

// The same fields hold either the ad state flags (constructor with a parent name)
// or the lazily created services of the dependency container (no-argument constructor).
class DefaultAdState : DependencyContainer {
    @JvmField
    var tag: Any? = null
    @JvmField
    var ready: Serializable? = null
    @JvmField
    val visible: Serializable
    @JvmField
    val destroyed: Serializable
    /**
     * With the one-argument constructor this holds the load-in-progress flag, which startLoading
     * sets and finishLoad clears, not an Application.
     */
    @JvmField
    var application: Any? = null
    @JvmField
    val loadFinished: Serializable
    @JvmField
    val loadFailed: Serializable
    @JvmField
    val loadingStarted: Serializable
    /**
     * Holds the appeared flag that updateAppearance toggles.
     */
    @JvmField
    val interactive: Serializable
    @JvmField
    val shown: Serializable
    @JvmField
    val appeared: Serializable
    @JvmField
    val clicked: Serializable
    @JvmField
    val listeners: Serializable

    constructor(parent: String) {
        tag = StateName("DefaultAdState($parent)")
        ready = AtomicBoolean(false)
        visible = AtomicBoolean(false)
        destroyed = AtomicBoolean(false)
        application = AtomicBoolean(false)
        loadFinished = AtomicBoolean(false)
        shown = AtomicBoolean(false)
        loadFailed = AtomicBoolean(false)
        appeared = AtomicBoolean(false)
        loadingStarted = AtomicBoolean(false)
        interactive = AtomicBoolean(false)
        clicked = AtomicBoolean(false)
        listeners = LinkedHashSet<AdEventListener>()
        // Added first, so in the insertion-ordered set StateListener is notified before any
        // listener added later.
        addListener(StateListener(this))
    }

    /**
     * Leaves tag, ready and application null.
     */
    constructor() {
        visible = LazyFactory.of(ContainerServiceProvider(this, 0))
        destroyed = LazyFactory.of(ContainerServiceProvider(this, 1))
        loadFinished = LazyFactory.of(ContainerServiceProvider(this, 3))
        shown = LazyFactory.of(ServiceFactory.shownStateFactory)
        loadFailed = LazyFactory.of(ContainerServiceProvider(this, 2))
        appeared = LazyFactory.of(ServiceFactory.appearedStateFactory)
        loadingStarted = LazyFactory.of(ContainerServiceProvider(this, 9))
        interactive = LazyFactory.of(ContainerServiceProvider(this, 5))
        clicked = LazyFactory.of(ContainerServiceProvider(this, 4))
        listeners = LazyFactory.of(ContainerServiceProvider(this, 10))
    }

    override fun getState(): ServiceLocator {
        return (destroyed as SynchronizedLazy<*>).value as ServiceLocator
    }

    fun isReady(): Boolean {
        return (ready as AtomicBoolean).get() && !(destroyed as AtomicBoolean).get()
    }

    fun getPreferences(): Preferences {
        return (visible as SynchronizedLazy<*>).value as Preferences
    }

    /**
     * Returns the field only when it is an Application; when the field is null, it logs and throws
     * h0_2.
     */
    fun getApplication(): Application {
        return application as Application? ?: run {
            AppLog.error(
                "Missing application. Cannot start Chartboost SDK.",
                null
            )
            throw h0_2("Chartboost SDK is not initialized, call Chartboost.initWithAppId first")
        }
    }

    fun finishLoad(isSuccess: Boolean): Boolean {
        val hasLockedLoad: Boolean
        val event: AdEvent2
        (application as AtomicBoolean).set(false)
        (ready as AtomicBoolean).set(isSuccess)
        // Only the first finish after construction or destroy dispatches, and only if the state is
        // not destroyed. For example, finishLoad(true) then finishLoad(false) dispatches Loaded
        // once; the second call returns false but still leaves ready false.
        hasLockedLoad =
            (loadFinished as AtomicBoolean).compareAndSet(false, true) && !(destroyed as AtomicBoolean).get()
        if (hasLockedLoad) {
            event = if (isSuccess) AdEvent2.Loaded else AdEvent2.FailedToLoad
            dispatch(event)
        }
        return hasLockedLoad
    }

    override fun getRequest(): AdRequest {
        return (loadingStarted as SynchronizedLazy<*>).value as AdRequest
    }

    /**
     * destroyed is set first, so addListener already rejects new listeners. Destroyed is
     * dispatched before the set is cleared, so current listeners still receive it; transitions
     * after this dispatch to nobody.
     */
    fun destroy() {
        (destroyed as AtomicBoolean).set(true)
        (ready as AtomicBoolean).set(false)
        (application as AtomicBoolean).set(false)
        (visible as AtomicBoolean).set(false)
        (loadFinished as AtomicBoolean).set(false)
        (shown as AtomicBoolean).set(false)
        (loadFailed as AtomicBoolean).set(false)
        (appeared as AtomicBoolean).set(false)
        (loadingStarted as AtomicBoolean).set(false)
        (interactive as AtomicBoolean).set(false)
        (clicked as AtomicBoolean).set(false)
        dispatch(AdEvent2.Destroyed)
        synchronized(listeners) {
            (listeners as LinkedHashSet<*>).clear()
        }
    }

    override fun getListeners(): Listeners {
        return (listeners as SynchronizedLazy<*>).value as Listeners
    }

    fun addListener(adLifecycleListener: AdEventListener) {
        val isDestroyed: Boolean
        isDestroyed = (destroyed as AtomicBoolean).get()
        // Listeners added after destroy are dropped, and the set ignores a listener that is
        // already present.
        if (isDestroyed) {
            return
        }
        synchronized(listeners) {
            @Suppress("UNCHECKED_CAST")
            (listeners as LinkedHashSet<AdEventListener>).add(adLifecycleListener)
        }
    }

    fun startLoading(): Boolean {
        // Succeeds only when no load is in progress; finishLoad clears the flag for the next load.
        return (application as AtomicBoolean).compareAndSet(false, true).also { canStartLoading ->
            if (canStartLoading) {
                dispatch(AdEvent2.LoadingStarted)
            }
        }
    }

    fun updateAppearance(isAppeared: Boolean): Boolean {
        // Succeeds only on a real change: with the flag false, updateAppearance(true) flips it and
        // dispatches Appeared. A second updateAppearance(true) then fails because the expected
        // value false no longer matches.
        return (interactive as AtomicBoolean).compareAndSet(!isAppeared, isAppeared).also { hasChanged ->
            if (hasChanged) {
                dispatch(if (isAppeared) AdEvent2.Appeared else AdEvent2.Disappeared)
            }
        }
    }

    fun markShown(): Boolean {
        // Dispatches Shown once; later calls return false until destroy resets the flag.
        return (shown as AtomicBoolean).compareAndSet(false, true).also { canShow ->
            if (canShow) {
                dispatch(AdEvent2.Shown)
            }
        }
    }

    fun dispatch(event: AdEvent2) {
        synchronized(listeners) {
            (listeners as LinkedHashSet<*>).forEach { listener ->
                (listener as AdEventListener).onAdEvent(this, event)
            }
        }
    }
}
