// Stands in for Sentry's Contexts under its renamed name io.sentry.protocol.c_2.
package io.sentry.protocol

open class c_2 : java.util.concurrent.ConcurrentHashMap<String, Any?>()
