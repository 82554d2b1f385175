// Stands in for Sentry's Breadcrumb as the scope's addBreadcrumb takes it, under its renamed name io.sentry.e_2.
package io.sentry

class e_2(@JvmField val message: String? = null)
