// Stand-in for Sentry's window-manager spy under its renamed name (Sentry is not served): whether
// it is in place.
package io.sentry.android.replay

import java.util.concurrent.atomic.AtomicBoolean

class q_2 {
    @JvmField val b = AtomicBoolean(false)
}
