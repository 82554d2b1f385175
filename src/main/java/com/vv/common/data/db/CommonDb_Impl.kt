/*
 * Provides the concrete shared database for the storage base class, which calls these overrides.
 * They give an empty migration list, an empty converter list for each DAO type, a schema open
 * delegate and an invalidation tracker over five tables. Each DAO is built on the first call to
 * its getter and reused afterwards.
 */
package com.vv.common.data.db

import app.host.ChannelHost
import app.host.FlowHost
import app.host.DefaultHost
import app.host.LitDao
import app.host.ServiceHost
import app.host.StreamHost
import dbschema.SchemaOpenDelegate
import storage.DatabaseOpenDelegate
import storage.TableTracker
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

class CommonDb_Impl : CommonDb() {

    val vcDaoLazy: Lazy<StreamHost> = lazy { StreamHost(this) }

    val guidDaoLazy: Lazy<ChannelHost> = lazy { ChannelHost(this) }

    val conOryDaoLazy: Lazy<ServiceHost> = lazy { ServiceHost(this) }

    val lvcDaoLazy: Lazy<FlowHost> = lazy { FlowHost(this) }

    /**
     * This is declared as LitDao but built as DefaultHost, so callers of getLitDao see only the
     * LitDao type.
     */
    val litDaoLazy: Lazy<LitDao> = lazy { DefaultHost(this) }

    /**
     * No automatic migrations are returned, whatever specs are passed in.
     */
    override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

    /**
     * Each DAO type is listed with no converters, and the map keeps the insertion order.
     */
    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        result[ChannelHost::class] = emptyList()
        result[ServiceHost::class] = emptyList()
        result[StreamHost::class] = emptyList()
        result[FlowHost::class] = emptyList()
        result[LitDao::class] = emptyList()
        return result
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> = LinkedHashSet()

    override fun createOpenDelegate(): DatabaseOpenDelegate {

        return SchemaOpenDelegate(this)
    }

    override fun createInvalidationTracker(): TableTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // The five table names guid, con_ory, vc, lvc and lit are registered for change tracking,
        // with no shadow tables or views.
        return TableTracker(this, shadowTablesMap, viewTables, "guid", "con_ory", "vc", "lvc", "lit")
    }

    override fun getGuidDao(): ChannelHost {
        return guidDaoLazy.value
    }

    override fun getVcDao(): StreamHost {
        return vcDaoLazy.value
    }

    override fun getLvcDao(): FlowHost {
        return lvcDaoLazy.value
    }

    /**
     * The first call builds the DefaultHost, and every later call returns that same object.
     */
    override fun getLitDao(): LitDao {
        return litDaoLazy.value
    }

    override fun getConOryDao(): ServiceHost {
        return conOryDaoLazy.value
    }
}
