/*
 * Builds the settings screen from DataStore preference keys. SettingsScreen records which
 * parameters changed and which take defaults, fills in default keys and version values, and passes
 * a DebugPrefsScreen to PrefsScreen along with the data store. DebugOptions draws the debug block
 * that DebugPrefsScreen places last: a header row on a coloured, shaped background, then switches
 * for fake subscription, disabling ads and log storage. Both functions pack each parameter's
 * change state into three bits of an integer mask and run only Q when the masks show nothing to
 * redraw. Both then register a restart lambda that calls the function again with bit 0 of changed
 * set.
 */
package ads.core

import android.content.Context
import b5.e_2
import app.injection.ModuleLambdas
import app.state.x0_2
import g1.o_2
import g1.s_2
import app.theme.SpacingTheme
import nt.PrefsScreen
import pp.switchPreference
import s1.m_2
import app.ui3.sectionDivider
import up.g0_2
import w4.g_2
import z1.i0_2
import z1.j0_2

/**
 * A Context extension delegated to g0_2.X under the name "preview_settings".
 */
private val Context.previewDataStore by g0_2.X("preview_settings", null, null, 14)

/** The vertical gap around the settings rows. */
internal val app.theme.Spacing.gap: Float get() = small

/**
 * The disable-ads and log-storage switches are always drawn, while showFakeSubRow decides whether
 * the fake-subscription switch and its divider appear.
 */
fun DebugOptions(
    disableAdsKey: e_2<*>?,
    fakeSubKey: e_2<*>?,
    logStorageKey: e_2<*>?,
    showFakeSubRow: Boolean,
    composer: o_2?,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Y(1564498494)
    // Compose change flags of the parameters
    val dirty = changed or
        (if (composerImpl.h(disableAdsKey)) 4 else 2) or
        (if (composerImpl.h(fakeSubKey)) 32 else 16) or
        (if (composerImpl.h(logStorageKey)) 256 else 128) or
        (if (composerImpl.g(showFakeSubRow)) 2048 else 1024)
    // 0x493 keeps bit 0 and the low flag bit of each of the four slots. With changed = 0 and every
    // comparison false, dirty is 2|16|128|1024 = 1170, so the second argument is false. If
    // disableAdsKey compares true, dirty is 1172, which masks to 1168, so the argument is true.
    if (composerImpl.N(dirty and 1, (dirty and 0x493) != 1170)) {
        composerImpl.S()
        // No default values exist here, so unlike SettingsScreen this check has no else branch,
        // and the rows below are drawn either way.
        if ((changed and 1) != 0 && !composerImpl.x()) {
            composerImpl.Q()
        }
        composerImpl.q()
        // The header row's modifier takes its colour from the r field of x0_2.a(composer) and its
        // shape from j0_2.a.
        val backgroundColor = x0_2.a(composerImpl).r
        val shape: i0_2 = j0_2.a
        g0_2.e(
            androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.a_2.b(m_2.a, backgroundColor, shape),
                0.0f,
                SpacingTheme.getSpacing(composerImpl).gap,
                1
            ),
            null,
            0.0f,
            o1.d_2.e(-295497346, ModuleLambdas(0.toByte(), 20), composerImpl),
            null,
            null,
            composerImpl,
            3072,
            54
        )
        sectionDivider(null, composerImpl, 0)
        if (showFakeSubRow) {
            composerImpl.W(-1009763626)
            // fakeSubKey's flags sit at 16/32 in dirty, and shr 3 with 0xe moves them to 2/4
            // before 0xc30 is ORed in; a dirty bit of 32 gives 0xc34.
            switchPreference(fakeSubKey, "Enable fake Sub", null, false, null, composerImpl, (dirty shr 3 and 0xe) or 0xc30, 52)
            sectionDivider(null, composerImpl, 0)
        } else {
            composerImpl.W(-1019116636)
        }
        composerImpl.p(false)
        // disableAdsKey already occupies bits 2/4, so its flags need no shift.
        switchPreference(disableAdsKey, "Disable Ads", null, false, null, composerImpl, (dirty and 0xe) or 0xc30, 52)
        sectionDivider(null, composerImpl, 0)
        // logStorageKey's flags at 128/256 move down by 6 to 2/4.
        switchPreference(logStorageKey, "Enable log storage", null, false, null, composerImpl, (dirty shr 6 and 0xe) or 0xc30, 52)
    } else {
        composerImpl.Q()
    }
    // The lambda keeps the original arguments and sets bit 0 of changed, so the function can be
    // called again with the same inputs.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            DebugOptions(disableAdsKey, fakeSubKey, logStorageKey, showFakeSubRow, restartComposer as o_2, changed or 1)
        }
    }
}

/**
 * Bits 0x1 to 0x200 of defaults map, in parameter order, to the ten keys, and 0x400, 0x800 and
 * 0x1000 map to versionName, versionCode and buildHash. No other parameter has a default bit.
 */
fun SettingsScreen(
    playSoundsUponConnectKey: e_2<*>?,
    playSoundsUponDisconnectKey: e_2<*>?,
    vibrateUponConnectKey: e_2<*>?,
    vpnProtoKey: e_2<*>?,
    routeLocalNetworkKey: e_2<*>?,
    forceUseTCPKey: e_2<*>?,
    enableAdGuardKey: e_2<*>?,
    debugDisableAds: e_2<*>?,
    debugFakeSub: e_2<*>?,
    debugEnableLogStoring: e_2<*>?,
    versionName: String?,
    versionCode: Int,
    buildHash: String?,
    dataStore: g_2<b5.g_2>?,
    showAdGuard: Boolean,
    showVpnProto: Boolean,
    vpnProtoOptions: List<*>,
    showDebugOptions: Boolean,
    onNavigateToLicenseAgreement: () -> Unit,
    onVersionClick: () -> Unit,
    onProtoChange: () -> Unit,
    composer: o_2?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Y(-1097600074)
    // Compose change flags; a set bit in "defaults" means the parameter takes its default value
    var dirty = changed or (if ((defaults and 1) == 0 && composerImpl.h(playSoundsUponConnectKey)) 4 else 2)
    dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.h(playSoundsUponDisconnectKey)) 32 else 16)
    dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.h(vibrateUponConnectKey)) 256 else 128)
    dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.h(vpnProtoKey)) 2048 else 1024)
    dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.h(routeLocalNetworkKey)) 16384 else 8192)
    dirty = dirty or (if ((defaults and 0x20) == 0 && composerImpl.h(forceUseTCPKey)) 131072 else 65536)
    dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.h(enableAdGuardKey)) 1048576 else 524288)
    dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.h(debugDisableAds)) 8388608 else 4194304)
    dirty = dirty or (if ((defaults and 0x100) == 0 && composerImpl.h(debugFakeSub)) 67108864 else 33554432)
    dirty = dirty or (if ((defaults and 0x200) == 0 && composerImpl.h(debugEnableLogStoring)) 536870912 else 268435456)
    // For the three value parameters, a default bit sets both flag bits of the slot (6, 0x30,
    // 0x180). A slot the caller already filled in changed1 skips the comparison, so changed1 = 4
    // leaves versionName's slot as 4.
    val versionNameDefault = defaults and 0x400
    var dirty1 = if (versionNameDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composerImpl.f(versionName)) 4 else 2)
    } else {
        changed1
    }
    val versionCodeDefault = defaults and 0x800
    if (versionCodeDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.d(versionCode)) 32 else 16)
    }
    val buildHashDefault = defaults and 0x1000
    if (buildHashDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(buildHash)) 256 else 128)
    }
    // dataStore and vpnProtoOptions are compared every time, whereas showVpnProto,
    // showDebugOptions and the two callbacks are compared only when their slot in changed1 is
    // zero.
    dirty1 = dirty1 or (if (composerImpl.h(dataStore)) 2048 else 1024)
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.g(showVpnProto)) 131072 else 65536)
    }
    dirty1 = dirty1 or (if (composerImpl.h(vpnProtoOptions)) 1048576 else 524288)
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.g(showDebugOptions)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(onNavigateToLicenseAgreement)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(onVersionClick)) 536870912 else 268435456)
    }
    // onProtoChange is the only parameter tracked in changed2, in its lowest slot.
    val dirty2 = if ((changed2 and 6) == 0) changed2 or (if (composerImpl.h(onProtoChange)) 4 else 2) else changed2
    // Mutable copies let the default branch below replace parameters and let the restart lambda
    // pass on the resolved values instead of the raw ones.
    var connectKey = playSoundsUponConnectKey
    var disconnectKey = playSoundsUponDisconnectKey
    var vibrateKey = vibrateUponConnectKey
    var protoKey = vpnProtoKey
    var localNetworkKey = routeLocalNetworkKey
    var tcpKey = forceUseTCPKey
    var adGuardKey = enableAdGuardKey
    var disableAdsKey = debugDisableAds
    var fakeSubKey = debugFakeSub
    var logStoringKey = debugEnableLogStoring
    var name = versionName
    var code = versionCode
    var hash = buildHash
    // 0x12492493 keeps bit 0 and the low flag bit of every three-bit slot, and 306783378 is
    // 0x12492492, the value when every slot holds only that low bit. A slot holding 4, or bit 0
    // being set, in dirty or dirty1 makes the condition true, as does dirty2's low bits being
    // other than 2.
    if (composerImpl.N(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 3) != 2
        )
    ) {
        composerImpl.S()
        // Defaults are filled in only on the else path, so when Q runs, the local copies keep the
        // values they were given.
        if ((changed and 1) != 0 && !composerImpl.x()) {
            composerImpl.Q()
        } else {
            if ((defaults and 1) != 0) {
                connectKey = j2.c_2.m("playSoundsUponConnectKey")
            }
            if ((defaults and 2) != 0) {
                disconnectKey = j2.c_2.m("playSoundsUponDisconnectKey")
            }
            if ((defaults and 4) != 0) {
                vibrateKey = j2.c_2.m("vibrateUponConnectKey")
            }
            if ((defaults and 8) != 0) {
                // Only this key is made with R rather than m; DebugPrefsScreen later casts it to
                // Preferences.Key<String> for the choice preference.
                protoKey = j2.c_2.R("vpnProtoKey")
            }
            if ((defaults and 0x10) != 0) {
                localNetworkKey = j2.c_2.m("routeLocalNetworkKey")
            }
            if ((defaults and 0x20) != 0) {
                tcpKey = j2.c_2.m("forceUseTCPKey")
            }
            if ((defaults and 0x40) != 0) {
                adGuardKey = j2.c_2.m("enableAdGuardKey")
            }
            if ((defaults and 0x80) != 0) {
                disableAdsKey = j2.c_2.m("debugDisableAds")
            }
            if ((defaults and 0x100) != 0) {
                fakeSubKey = j2.c_2.m("debugFakeSub")
            }
            if ((defaults and 0x200) != 0) {
                logStoringKey = j2.c_2.m("debugEnableLogStoring")
            }
            // With the default bits set, the version row shows these fixed literals.
            if (versionNameDefault != 0) {
                name = "1.0.2"
            }
            if (versionCodeDefault != 0) {
                code = 105
            }
            if (buildHashDefault != 0) {
                hash = "8ccff-bbff88-ddff-89fea"
            }
        }
        composerImpl.q()
        // dataStore's flags at 1024/2048 in dirty1 shift down by 9 to 2/4, the first slot of
        // PrefsScreen's mask, and 0x30 is ORed in.
        PrefsScreen(
            dataStore,
            o1.d_2.e(
                -1704499626,
                DebugPrefsScreen(
                    showVpnProto, protoKey, vpnProtoOptions, onProtoChange, showAdGuard, adGuardKey,
                    localNetworkKey, tcpKey, connectKey, disconnectKey, vibrateKey, onNavigateToLicenseAgreement,
                    showDebugOptions, disableAdsKey, fakeSubKey, logStoringKey, name, code, onVersionClick, hash
                ),
                composerImpl
            ),
            composerImpl,
            (dirty1 shr 9 and 0xe) or 0x30
        )
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // The lambda passes the resolved keys and version values together with the original
        // defaults mask, so a default bit can trigger the substitution again on the new call.
        scope.d = { restartComposer: Any?, _: Any? ->
            SettingsScreen(
                connectKey, disconnectKey, vibrateKey, protoKey, localNetworkKey, tcpKey, adGuardKey,
                disableAdsKey, fakeSubKey, logStoringKey, name, code, hash, dataStore, showAdGuard, showVpnProto,
                vpnProtoOptions, showDebugOptions, onNavigateToLicenseAgreement, onVersionClick, onProtoChange,
                restartComposer as o_2, changed or 1, changed1, changed2, defaults
            )
        }
    }
}
