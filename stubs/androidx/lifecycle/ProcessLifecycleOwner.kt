// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR, not on the
// class path): the process's lifecycle, which holds its observers and tells them each event that
// handleLifecycleEvent passes it (ON_START/ON_RESUME as the app comes to the foreground,
// ON_PAUSE/ON_STOP as it leaves).
package androidx.lifecycle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {

    private val registry = ProcessLifecycle(this)

    override val lifecycle: Lifecycle
        get() = registry

    /** Moves the process lifecycle by one event and tells the observers. */
    fun handleLifecycleEvent(event: Lifecycle.Event) = registry.handle(event)

    private class ProcessLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
        private val observers = ArrayList<LifecycleObserver>()
        private var state = State.INITIALIZED

        override val currentState: State
            get() = state

        @Synchronized
        override fun addObserver(observer: LifecycleObserver) {
            observers += observer
        }

        @Synchronized
        override fun removeObserver(observer: LifecycleObserver) {
            observers -= observer
        }

        fun handle(event: Lifecycle.Event) {
            state = event.targetState
            val current = synchronized(this) { observers.toList() }
            for (observer in current) {
                when (observer) {
                    is DefaultLifecycleObserver -> when (event) {
                        Event.ON_CREATE -> observer.onCreate(owner)
                        Event.ON_START -> observer.onStart(owner)
                        Event.ON_RESUME -> observer.onResume(owner)
                        Event.ON_PAUSE -> observer.onPause(owner)
                        Event.ON_STOP -> observer.onStop(owner)
                        Event.ON_DESTROY -> observer.onDestroy(owner)
                        Event.ON_ANY -> Unit
                    }
                    is LifecycleEventObserver -> observer.onStateChanged(owner, event)
                }
            }
        }
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): ProcessLifecycleOwner = instance
    }
}
