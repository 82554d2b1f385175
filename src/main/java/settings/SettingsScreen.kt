/*
 * Shows the settings screen. It builds a screen model from a Koin dependency and the fixed
 * settings keys, then passes the model's values, together with device and advertising info, to the
 * shared ads.core.SettingsScreen composable. Advertising flags come both from a collected flow and
 * from a one-time suspending fetch. Three callbacks open the license agreement, copy the shortened
 * device id to the clipboard, and remove this screen's model from ScreenModelStore.
 */
package settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import ads.core.PreviewSettingsKeys as SettingsScreenModel
import ads.util.SettingsKeys
import app.ads.ui.LicenseAgreementScreen
import app.bootstrap.AppContext
import app.country.DeviceGuidRepository
import app.ui2.BaseScreen
import app.util2.AppHelpers
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cytabex.vpntube.R
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class SettingsScreen : BaseScreen() {

    override fun getScreenName() = AppContext.app.getString(R.string.settings)

    @Composable
    override fun render() {
        // rememberScreenModel keeps the model for this screen across recompositions, so the Koin
        // lookup and the key list run only when the model is first created.
        val screenModel = rememberScreenModel {
            SettingsScreenModel(
                GlobalContext.get().get(),
                SettingsKeys.playSoundsUponConnectKey,
                SettingsKeys.playSoundsUponDisconnectKey,
                SettingsKeys.vibrateUponConnectKey,
                SettingsKeys.vpnProtoKey,
                SettingsKeys.routeLocalNetworkKey,
                SettingsKeys.forceUseTCPKey,
                SettingsKeys.enableAdGuardKey,
                SettingsKeys.debugDisableAds,
                SettingsKeys.debugFakeSub,
                SettingsKeys.debugEnableLogStoring
            )
        }
        // Unlike the remembered model, this lookup runs again on every recomposition.
        val deviceGuidRepository = GlobalContext.get().get<DeviceGuidRepository>()
        val context = LocalContext.current
        val ni = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // This resource string serves as both the clipboard label and the toast text.
        val userId = AppHelpers.getStringResource(R.string.unknown)
        // Shortened device id: first UUID group and the last 8 characters
        val deviceInfo = remember {
            // Example: 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567-14174000. Because of
            // remember, the guid is read only once while the screen stays in composition.
            val guid = deviceGuidRepository.requireDeviceGuid().toString()
            "${guid.substringBefore("-")}-${guid.substring(guid.length - 8)}"
        }
        // Only the second component of the flow value is passed on.
        val advertisingFlags by DeviceGuidRepository.advertisingFlags.collectAsState()
        var advertisingFlags2 by remember { mutableStateOf(false) }
        // Keyed on Unit, the fetch runs once when the screen enters composition. The value stays
        // false until the fetch returns.
        LaunchedEffect(Unit) {
            advertisingFlags2 = DeviceGuidRepository.getAdvertisingFlags()
        }
        ads.core.SettingsScreen(
            screenModel.playSoundsUponConnectKey,
            screenModel.playSoundsUponDisconnectKey,
            screenModel.vibrateUponConnectKey,
            screenModel.vpnProtoKey,
            screenModel.routeLocalNetworkKey,
            screenModel.forceUseTCPKey,
            screenModel.enableAdGuardKey,
            screenModel.debugDisableAds,
            screenModel.debugFakeSub,
            screenModel.debugEnableLogStoring,
            "3.5.4",
            255,
            deviceInfo,
            screenModel.dataStore,
            false,
            advertisingFlags2,
            settingsOptions,
            advertisingFlags.second,
            { ni.push(LicenseAgreementScreen()) },
            {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(userId, deviceInfo))
                scope.launch {
                    Toast.makeText(context, userId, Toast.LENGTH_SHORT).show()
                }
            },
            {
                scope.launch {
                    // Once the model is removed from the store, a later render of this screen
                    // builds a new one.
                    ScreenModelStore.remove(this@SettingsScreen)
                }
            },
            g1.s_2(), 0, 0, 0, 0
        )
        DisposableEffect(key) {
            onDispose { }
        }
    }

}
