/*
 * Provides the concrete ads database, whose storage base class calls these overrides. It supplies
 * no auto-migrations, empty converter lists for both DAO types, a schema open delegate and an
 * invalidation tracker over two tables. Each DAO is created on the first call to its getter and
 * reused afterwards.
 */
package com.vv.ads.data.db

import app.events.AdDatabase
import addao.AdDatabase_Impl
import app.events.EventBatcher
import addao.EventBatcher_Impl
import dbschema.SchemaOpenDelegate
import storage.DatabaseOpenDelegate
import storage.TableTracker
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

class AdDb_Impl : AdDb() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still share one DAO.
     */
    val adDaoLazy: Lazy<AdDatabase> = lazy { AdDatabase_Impl(this) }

    val adCacheDaoLazy: Lazy<EventBatcher> = lazy { EventBatcher_Impl(this) }

    /**
     * No automatic migrations are returned, whatever specs are passed in.
     */
    override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        result[AdDatabase::class] = emptyList()
        result[EventBatcher::class] = emptyList()
        return result
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> = LinkedHashSet()

    override fun createOpenDelegate(): DatabaseOpenDelegate {

        return SchemaOpenDelegate(this)
    }

    override fun createInvalidationTracker(): TableTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // Tables a_p and a_s are registered for change tracking, with no shadow tables or views.
        return TableTracker(this, shadowTablesMap, viewTables, "a_p", "a_s")
    }

    override fun getAdDao(): AdDatabase {
        return adDaoLazy.value
    }

    override fun getAdCacheDao(): EventBatcher {
        return adCacheDaoLazy.value
    }
}
