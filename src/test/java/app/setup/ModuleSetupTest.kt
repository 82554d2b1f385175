package app.setup

import ads6.AdInitObserver
import android.content.Context
import androidx.datastore.core.DataStore
import app.apiclient.ApiClient
import app.compat.Helper
import api.dto.FirebaseApiEndpointDTO
import app.country.VpnConfigCleaner
import app.network.CheckResponse
import backend.BackendServer
import app.di.TestContainer
import app.host.ChannelHost
import app.init.ModuleHandler
import com.vv.vpn.VPNStatus
import dilookup.KoinLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.settingsDataStore

/** The app's definitions as the first commit's module bodies (ModuleSetup, DefinitionLambda) register them. */
@RunWith(RobolectricTestRunner::class)
class ModuleSetupTest {
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope

    @Serializable
    data class Sample(val name: String, val count: Int = 1, val note: String? = null)

    private var server: BackendServer? = null

    @After
    fun stopContainer() {
        server?.stop()
        System.clearProperty("vpt.api.url")
        TestContainer.release()
    }

    @Test
    fun rootModuleResolvesFromTheFirstCommitsBodies() {
        // ModuleSetup 11 binds the init manager as ModuleHandler as well: one instance.
        assertSame(scope.get(AdInitObserver::class, null), scope.get(ModuleHandler::class, null))
        // ModuleSetup 23: the settings store (DefinitionLambda 16) is the app's preferences store.
        val context = RuntimeEnvironment.getApplication() as Context
        assertSame(context.settingsDataStore, scope.get(DataStore::class, null))
        assertEquals(1, (scope.get(ApiClient::class, null) as Helper).level)
        // ModuleSetup 25's Json: unknown keys skipped, lenient input, defaults written, nulls left out.
        val json = scope.get(Json::class, null)
        assertEquals(Sample("a", 2), json.decodeFromString(Sample.serializer(), "{name: a, count: 2, extra: 1}"))
        assertEquals("""{"name":"b","count":1}""", json.encodeToString(Sample.serializer(), Sample("b")))
        server = BackendServer.launch()
        // ModuleSetup 26 and 27: the guid DAO (DefinitionLambda 28) and the cleaner (26) over the same database.
        scope.get(ChannelHost::class, null)
        scope.get(VpnConfigCleaner::class, null)
    }

    @Test
    fun smallCallbacksFollowTheirRules() {
        assertEquals(true, ModuleSetup(0).invoke(':'))
        assertEquals(true, ModuleSetup(1).invoke('7'))
        assertEquals(false, ModuleSetup(1).invoke(':'))
        assertEquals("ids : [1, 2]", ModuleSetup(12).invoke(mapOf("ids" to arrayOf(1, 2)).entries.first()))
        assertEquals(250L, ModuleSetup(19).invoke(VPNStatus.Disconnecting))
        assertEquals(0L, ModuleSetup(19).invoke(VPNStatus.Connecting))
        val endpoint = FirebaseApiEndpointDTO("x", emptyList())
        assertEquals(true, ModuleSetup(8).invoke(CheckResponse(endpoint, 401)))
        assertEquals(false, ModuleSetup(8).invoke(CheckResponse(endpoint, 500)))
    }
}
