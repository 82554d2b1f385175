// Stand-in for a renamed Sentry interface (Sentry is not served) that the merged callbacks
// implement; none of its members are called.
package io.sentry

interface w4_2
