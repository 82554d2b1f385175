/*
 * Exercises CommonDb, the Room database that the container provides, in three ways: through the
 * container's singletons on a fresh file, through the app's builder and migrations on a hand-made
 * version 9 file, and through a raw insert that ConnectionAction's query reads back. Reads and
 * writes go through Room's performSuspending, whose two flags are isReadOnly and inTransaction:
 * writes pass false, true and reads pass true, false. Both the fresh and the migrated file end at
 * schema version 15.
 */
package app.db

import app.di.TestContainer
import android.content.Context
import androidx.room.util.performSuspending
import app.database.DatabaseBuilders
import app.db.entity.DeviceGuid
import app.di.AppModules
import app.db.entity.DeviceIdType
import app.db.entity.FingerprintItem
import app.host.ChannelHost
import app.host.ConnectionAction
import app.db.entity.VpnConfig
import app.migrations.CommonDbMigration
import com.vv.common.data.db.CommonDb
import dicontext.AppKoinContext
import dilookup.KoinLookup
import dbschema.SchemaOpenDelegate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonDbTest {
    /**
     * A getter, so each use reads the root scope of whichever container the current test's app
     * started.
     */
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope

    @After
    fun stopContainer() {
        // The container keeps its singletons in the module objects, which outlive one test's app.
        AppModules.databases.mappings.values.forEach { it.value = null }
        TestContainer.release()
    }

    @Test
    fun opensFromEmptyAndKeepsTheDeviceGuid() = runBlocking {
        val dao = scope.get(ChannelHost::class, null)
        // The guid carries a fingerprint set and a time-to-live of 42, and both must come back
        // unchanged.
        val guid = DeviceGuid(0, UUID.randomUUID(), setOf(FingerprintItem("a1", DeviceIdType.ANDROID_ID)), 42L)
        performSuspending(dao.db, false, true) { dao.insertGuid(it, guid) }
        val read = performSuspending(dao.db, true, false) { dao.readGuid(it) }!!
        assertEquals(guid, read)
        assertEquals(42L, read.timeToLiveMs)
        // Once deleteAll has run, the read returns null for the empty table.
        performSuspending(dao.db, false, true) { ChannelHost.deleteAll(it) }
        assertNull(performSuspending(dao.db, true, false) { dao.readGuid(it) })
        assertEquals(15, (dao.db as CommonDb).connection.db.version)
    }

    @Test
    fun olderFileIsMigratedKeepingMatchingTables() = runBlocking {
        val context = RuntimeEnvironment.getApplication() as Context
        // Version 9: guid as today, with a row; vc without its tag column; no log table yet.
        context.openOrCreateDatabase("old-common.db", Context.MODE_PRIVATE, null).use {
            // The guid table is built from the current DDL, and its row is expected back after the
            // migration.
            it.execSQL(SchemaOpenDelegate.COMMON_TABLES["guid"]!!)
            it.execSQL("INSERT INTO guid (id, guid, fingerprint, ttl) VALUES (1, '${UUID(1, 2)}', '[]', 7)")
            it.execSQL("CREATE TABLE vc (id INTEGER PRIMARY KEY, sid INTEGER, code TEXT, v4 TEXT, ltt INTEGER)")
            it.execSQL("INSERT INTO vc VALUES (1, 2, 'de', '10.0.0.1', 3)")
            // Room compares this stored version with CommonDb's and runs the migrations on first
            // access.
            it.version = 9
        }
        // The builder and migrations that the app's module uses, on a file of its own.
        val db = DatabaseBuilders.databaseBuilder(context, CommonDb::class.java, "old-common.db")
            .addMigrations(*CommonDbMigration.ALL).build()
        val guid = performSuspending(db, true, false) { db.getGuidDao().readGuid(it) }!!
        assertEquals(UUID(1, 2), guid.guid)
        val connection = db.connection
        // The tag column now sits between code and v4.
        assertEquals(listOf("id", "sid", "code", "tag", "v4", "ltt"), SchemaOpenDelegate.columnsOf(connection, "vc"))
        // The old vc row is not carried over: the table comes out empty.
        assertEquals(0L, connection.db.compileStatement("SELECT count(*) FROM vc").simpleQueryForLong())
        // The lit table, absent in version 9, now exists with five columns.
        assertEquals(5, SchemaOpenDelegate.columnsOf(connection, "lit").size)
        assertEquals(15, connection.db.version)
        db.close()
    }

    @Test
    fun storedConfigsAreReadByServerId() = runBlocking {
        val vc = scope.get(CommonDb::class, null).getVcDao()
        val db = (vc.db as CommonDb).connection.db
        // Two rows with different sids, written with raw SQL, so the result shows that the query
        // filters by sid.
        db.execSQL("INSERT INTO vc (sid, code, tag, v4, ltt) VALUES (7, 'de', 'fra', '10.0.0.7', 1), (8, 'us', 'nyc', '10.0.0.8', 2)")
        // The query that the config fetch runs before it saves a fetched config.
        @Suppress("UNCHECKED_CAST")
        val configs = performSuspending(vc.db, true, false) { ConnectionAction(7, 0, vc).invoke(it) as List<VpnConfig> }
        assertEquals(listOf("10.0.0.7"), configs.map { it.ipv4.value })
        // single() also fails if the row for sid 8 came back.
        assertEquals(7, configs.single().serverInfoId)
    }
}
