package com.google.firebase

/**
 * Stands in for Firebase's `com.google.firebase.Firebase` (GUIDE decision 6): the receiver that the
 * Kotlin extensions (`Firebase.analytics`) hang on.
 */
object Firebase
