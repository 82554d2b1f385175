/*
 * Declares the ads database with two DAO getters and keeps one instance per process, created
 * lazily under double-checked locking.
 */
package com.vv.ads.data.db

import android.content.Context
import app.database.DatabaseBuilders
import app.events.AdDatabase
import app.events.EventBatcher
import storage.BaseDatabase

abstract class AdDb : BaseDatabase() {
    abstract fun getAdDao(): AdDatabase
    abstract fun getAdCacheDao(): EventBatcher

companion object {
    /**
     * Volatile lets threads that skip the lock see a fully built instance, and the second null
     * check inside synchronized stops two threads from each building one.
     */
    @Volatile
    var instance: AdDb? = null

    /** The one database of the process, opened from `vpt-ads.db` on first use. */
    fun getInstance(context: Context): AdDb = instance ?: synchronized(this) {
        instance ?: DatabaseBuilders.databaseBuilder(context.applicationContext, AdDb::class.java, "vpt-ads.db").build()
            .also { instance = it }
    }
}
}
