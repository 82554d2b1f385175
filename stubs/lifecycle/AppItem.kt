package lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Stands in for lifecycle-runtime-compose's LifecycleStartStopEffectScope: the scope a
 * lifecycle start effect runs in, with the owner whose lifecycle it follows.
 */
open class AppItem(@JvmField val lifecycleOwner: LifecycleOwner)
