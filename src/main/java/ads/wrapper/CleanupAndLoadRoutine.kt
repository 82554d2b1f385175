package ads.wrapper

import ads.show.ActivityLifecycleHandler

class CleanupAndLoadRoutine(
    private val wrapper: AbstractAdWrapper,
    private val target: AbstractAdWrapper, private val mode: Int
) {
    suspend operator fun invoke() = when(mode) {
        0 -> {
            // Banner wrappers keep the target's backend; any other wrapper releases it before reloading.
            if (wrapper !is BannerAdWrapper) {
                target.release()
            }
            target.loadAd()
        }
        else -> {
            // Same rule as mode 0, keyed on ActivityLifecycleHandler, which BannerAdWrapper
            // implements.
            if (wrapper !is ActivityLifecycleHandler) target.release()
            target.loadAd()
        }
    }
}
