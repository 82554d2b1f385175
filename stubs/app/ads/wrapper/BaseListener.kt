package app.ads.wrapper

/*
 * Stands in for app.ads.wrapper.AdWrapper (src/pending), the merged base class whose roles here
 * are Koin's Logger (logDebug/logIfEnabled, called debug/log here) and an ad form's listener
 * (onAdFormLoaded/onAdFormFailedToLoad/onAdFormFailedToShow); that file needs the Vungle, Amazon
 * and ExoPlayer internals before it can build. A message is written only at or above level.
 */

import ads.AdController
import logging.LogLevel
import model.AdError

abstract class BaseListener(@JvmField var level: LogLevel) {

  abstract fun display(level: LogLevel, message: String)

  fun log(level: LogLevel, message: String) {
    if (this.level <= level) {
      display(level, message)
    }
  }

  fun debug(message: String) {
    log(LogLevel.DEBUG, message)
  }

  open fun onLoaded(controller: AdController) {
  }

  open fun onLoadFailed(controller: AdController, error: AdError) {
  }

  open fun onShowFailed(controller: AdController, error: AdError) {
  }
}
