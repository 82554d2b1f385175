// Stand-in for Sentry's created replay segment under its renamed name (Sentry is not served): the
// replay event and its recording.
package io.sentry.android.replay.capture

class i_2(@JvmField val a: Any?, @JvmField val b: Any?)
