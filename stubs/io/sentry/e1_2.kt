// Stand-in for Sentry's ITransaction under a renamed name (Sentry is not served): its name.
package io.sentry

open class e1_2(@JvmField val name: String = "")
