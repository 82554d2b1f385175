package org.koin.androidx.scope

/*
 * Stands in for koin-android's ScopeActivity (an AAR, not on the class path): an activity that
 * owns a scope of the container.
 */

import android.app.Activity

open class ScopeActivity : Activity()
