package com.vv.ads.data.db

import app.events.AdDatabase
import app.events.EventBatcher
import storage.BaseDatabase

abstract class AdDb : BaseDatabase() {
    abstract fun getAdDao(): AdDatabase
    abstract fun getAdCacheDao(): EventBatcher

companion object {
    /**
     * Volatile so a value written by one thread is seen by others.
     */
    @Volatile
    var instance: AdDb? = null
}
}
