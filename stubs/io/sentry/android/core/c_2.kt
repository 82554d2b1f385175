// Stand-in for Sentry's frame counts under a renamed name (Sentry is not served): total, slow and
// frozen frames.
package io.sentry.android.core

class c_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
