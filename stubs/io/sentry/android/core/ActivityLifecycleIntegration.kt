// Stand-in for Sentry's ActivityLifecycleIntegration (Sentry is not served): its frames tracker and
// options.
package io.sentry.android.core

import frames.FramesTracker
import io.sentry.h5_2

class ActivityLifecycleIntegration(@JvmField val r: FramesTracker, @JvmField val e: h5_2?)
