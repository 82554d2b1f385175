// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime, an AAR that Maven can't
// put on the class path): holds the state and tells the observers of each event in order.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = ArrayList<Pair<LifecycleObserver, LifecycleEventObserver>>()
    private var state = State.INITIALIZED

    override val currentState: State get() = state

    override fun addObserver(observer: LifecycleObserver) {
        val adapted = Lifecycling.lifecycleEventObserver(observer)
        observers.add(observer to adapted)
        // A new observer is brought up to the current state, as the real registry does.
        var reached = State.INITIALIZED
        while (reached < state) {
            val event = Event.upFrom(reached) ?: break
            adapted.onStateChanged(owner, event)
            reached = event.targetState
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.removeAll { it.first === observer }
    }

    fun handleLifecycleEvent(event: Event) {
        state = event.targetState
        for (observer in observers.toList()) observer.second.onStateChanged(owner, event)
    }
}
