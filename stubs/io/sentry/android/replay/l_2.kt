// Stand-in for a renamed Sentry replay hint (Sentry is not served).
package io.sentry.android.replay

class l_2
