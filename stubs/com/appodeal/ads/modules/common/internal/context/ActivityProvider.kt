package com.appodeal.ads.modules.common.internal.context

/*
 * Stands in for the Appodeal SDK's activity provider: the resumed activity and flows of it.
 */

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow

interface ActivityProvider {
  fun getActivityFlow(): Flow<State>
  fun getResumedActivity(): Activity?
  fun getResumedActivityFlow(): Flow<WeakReference<Activity>>
  fun observe(applicationContext: Context)

  /** An activity's state as the provider reports it. */
  sealed class State {
    class Resumed(@JvmField val activity: WeakReference<Activity>) : State()
  }
}
