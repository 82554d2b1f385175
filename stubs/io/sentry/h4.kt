// Stands in for Sentry's Breadcrumb under its renamed name io.sentry.h4 (not served for Android).
package io.sentry

class h4(@JvmField val message: String? = null)
