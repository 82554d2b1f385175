// Stand-in for Sentry's gesture listener under a renamed name (Sentry is not served): its options.
package io.sentry.android.core.internal.gestures

import io.sentry.h5_2

class f_2(@JvmField val d: h5_2)
