package tasks

import ads.listeners.DeferredTask

/** Runs a deferred ad task: loads its ad again. */
suspend fun runDeferredTask(task: DeferredTask) = task.loadAd()
