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
    class Paused(@JvmField val activity: WeakReference<Activity>) : State()
    class Destroyed(@JvmField val activity: WeakReference<Activity>) : State()
    class ConfigurationChanged(@JvmField val newConfig: android.content.res.Configuration) : State()
  }

  /** What an activity lifecycle dispatcher tells its callbacks. */
  interface LifecycleCallback {
    fun onActivityResumed(activity: Activity?)
    fun onActivityPaused(activity: Activity?)
    fun onActivityDestroyed(activity: Activity?)
    fun onAppConfigurationChanged(newConfig: android.content.res.Configuration)
  }
}
