package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

/**
 * Stands in for Firebase Analytics (GUIDE decision 6): no server; the logged events and the user
 * id are kept in memory, in the order they were logged.
 */
class FirebaseAnalytics private constructor() {
    private val logged = mutableListOf<Pair<String, Bundle>>()

    @Volatile var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged += name to (params ?: Bundle()) }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    val events: List<Pair<String, Bundle>> get() = synchronized(logged) { logged.toList() }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
        const val VALUE = "value"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance

/** The builder of an event's parameters (Firebase's ParametersBuilder). */
class ParametersBuilder {
    val bundle = Bundle()
    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Long) = bundle.putLong(key, value)
    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
