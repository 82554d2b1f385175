// Stands in for the Appodeal SDK's app events (not served): the app paused or resumed, an ad view
// attached or detached.
package com.appodeal.ads.analytics.models

enum class AppEvent { Pause, Resume, AdViewAttach, AdViewDetach }
