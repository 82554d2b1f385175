package ads.show

/**
 * An ad wrapper's load state. LoadedState implements it under this name; the wrappers and the
 * manager read it as AdState.
 */
interface FirebaseIdProvider {
    /** Loaded and not yet expired. */
    val isLoaded: Boolean
        get() = this is LoadedState && expireTimeMs > System.currentTimeMillis()
}

typealias AdState = FirebaseIdProvider

/** The state that a load ends in, awaited by AdLoader. */
typealias AdLoadState = FirebaseIdProvider

object IdleState : AdState {
    override fun toString() = "Idle"
}

object LoadingState : AdState {
    override fun toString() = "Loading"
}

object ErrorState : AdState {
    override fun toString() = "Error"
}

object ShowingState : AdState {
    override fun toString() = "Showing"
}

object DestroyedState : AdState {
    override fun toString() = "Destroyed"
}

typealias IdleAdState = IdleState

/** The moments at which the app asks for an interstitial. */
typealias ShowCase = AppEvent

/** A rewarded ad: one that is launched with the reward's callbacks. */
typealias RewardedAd2 = ActivityLauncher
