package com.appodeal.ads.context

/*
 * Stands in for the Appodeal SDK's activity lifecycle callbacks (renamed): a resumed activity
 * becomes the provider's current one and is sent on both of its flows.
 */

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.wrapper.ViewHolderState
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow

class b_2(@JvmField val provider: ViewHolderState) : Application.ActivityLifecycleCallbacks {
  override fun onActivityResumed(activity: Activity) {
    val reference = WeakReference(activity)
    provider.primary = reference
    @Suppress("UNCHECKED_CAST")
    (provider.secondary as MutableSharedFlow<ActivityProvider.State>).tryEmit(ActivityProvider.State.Resumed(reference))
    @Suppress("UNCHECKED_CAST")
    (provider.tertiary as MutableSharedFlow<WeakReference<Activity>>).tryEmit(reference)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
