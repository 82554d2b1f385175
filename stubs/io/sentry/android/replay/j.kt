// Stand-in for Sentry's ReplayFrame under its renamed name (Sentry is not served): a screenshot
// file and its time.
package io.sentry.android.replay

import java.io.File

class j(@JvmField val a: File, @JvmField val b: Long)
