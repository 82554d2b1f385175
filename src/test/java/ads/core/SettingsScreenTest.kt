package ads.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import ads.util.SettingsKeys
import app.init.RadioGroupItem
import app.theme.AppTheme
import app.di.TestContainer
import dicontext.AppKoinContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The clickable row around [view]. */
    private fun row(view: View): View = if (view.hasOnClickListeners()) view else row(view.parent as View)

    @Test
    fun choosingAProtocolStoresItWhereTheVpnStartReadsIt() {
        // The preferences store that the container hands the VPN start.
        @Suppress("UNCHECKED_CAST")
        val store = AppKoinContext.koin!!.scopeRegistry.rootScope.get(DataStore::class, null) as DataStore<Preferences>
        val options = listOf(
            RadioGroupItem("Automatic", optKey = "proto-auto", default = true),
            RadioGroupItem("OpenVPN", optKey = "proto-ovpn"),
            RadioGroupItem("Xray", optKey = "proto-xray"),
        )
        var protoChanges = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme.Content {
                SettingsScreen(
                    SettingsKeys.playSoundsUponConnect, SettingsKeys.playSoundsUponDisconnect, SettingsKeys.vibrateUponConnect,
                    SettingsKeys.vpnProto, SettingsKeys.tunnelLocalNetwork, SettingsKeys.forceUseTcp, SettingsKeys.enableAdGuard,
                    null, null, null, "3.5.4", 255, "0a1b2c3d-12345678", store, false, true, options, false,
                    {}, {}, { protoChanges++ }, g1.s_2(), 0, 0, 0, 0,
                )
            }
        }
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertTrue(find(root, "VPN protocol") != null)
        assertTrue(find(root, "Version 3.5.4 (255)") != null)

        row(find(root, "Xray")!!).performClick()
        repeat(300) { if (protoChanges == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(1, protoChanges)
        assertEquals("proto-xray", runBlocking { store.data.first()[SettingsKeys.vpnProto] })
    }
}
