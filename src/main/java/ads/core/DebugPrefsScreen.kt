/*
 * Emits the body of a preferences screen for a given PrefsScope. The rows come in this order: an
 * optional VPN protocol choice, an optional AdGuard switch, fixed switches for local network
 * routing, TCP, the connect and disconnect sounds and vibration, then a version row, a license row
 * and, behind showDebugOptions, the DebugOptions block. DebugPrefsScreen keeps every key, flag and
 * callback as a constructor field and is itself the three-argument function called with the scope,
 * the composer and a change mask. SettingsScreen builds one and hands it, wrapped by o1.d_2.e, to
 * PrefsScreen. Each sectionDivider call comes after its row, so hiding an optional row also drops
 * its divider.
 */
package ads.core

import app.ui.VersionRowContent
import b5.e_2
import app.init.showChoicePreference
import f0.PrefsScope
import g1.o_2
import g1.s_2
import app.theme.SpacingTheme
import pp.switchPreference
import s1.m_2
import app.ui3.sectionDivider
import app.util2.p_2
import up.g0_2

/**
 * Content of the settings prefs screen: VPN protocol choice, AdGuard, network and sound switches,
 * the version and license rows and, when enabled, the debug options.
 */
class DebugPrefsScreen(
    val showVpnProto: Boolean,
    val vpnProtoKey: e_2<*>?,
    val vpnProtoOptions: List<*>,
    val onProtoChange: () -> Unit,
    val showAdGuard: Boolean,
    val enableAdGuardKey: e_2<*>?,
    val routeLocalNetworkKey: e_2<*>?,
    val forceUseTCPKey: e_2<*>?,
    val playSoundsUponConnectKey: e_2<*>?,
    val playSoundsUponDisconnectKey: e_2<*>?,
    val vibrateUponConnectKey: e_2<*>?,
    val onNavigateToLicenseAgreement: () -> Unit,
    val showDebugOptions: Boolean,
    val debugDisableAds: e_2<*>?,
    val debugFakeSub: e_2<*>?,
    val debugEnableLogStoring: e_2<*>?,
    val versionName: String?,
    val versionCode: Int,
    val onVersionClick: () -> Unit,
    val buildHash: String?,
) : kotlin.jvm.functions.Function3<PrefsScope, o_2, Int, Unit> {
    override operator fun invoke(scope: PrefsScope, composer: o_2, changed: Int) {
        // The cast means the composer handed in must be an s_2; any other o_2 throws
        // ClassCastException before anything is drawn.
        val composerImpl = composer as s_2
        // The rows are built only when N returns true. N gets bit 0 of changed and whether bits 0
        // and 4 of changed differ from exactly 16: changed = 16 gives false, while 0 or 17 gives
        // true.
        if (composerImpl.N(changed and 1, (changed and 17) != 16)) {
            // Both branches call W, with different values, before the shared p(false) after the
            // if, so each flag check yields one W and one p either way; the AdGuard and debug
            // checks repeat this pattern.
            if (showVpnProto) {
                composerImpl.W(650027704)
                // vpnProtoKey and vpnProtoOptions are cast unchecked to a String preference key
                // and a RadioGroupItem list, so with showVpnProto true the key must be non-null,
                // or the cast throws.
                showChoicePreference(
                    p_2.q(2131952338, composerImpl),
                    p_2.q(2131952337, composerImpl),
                    vpnProtoKey as androidx.datastore.preferences.core.Preferences.Key<String>,
                    vpnProtoOptions as List<app.init.RadioGroupItem>,
                    onProtoChange
                )
            } else {
                composerImpl.W(646328908)
            }
            composerImpl.p(false)
            if (showAdGuard) {
                composerImpl.W(650354320)
                val adGuardTitle = p_2.q(2131951832, composerImpl)
                val adGuardSummary = p_2.q(2131951833, composerImpl)

                // The fourth argument is false for this switch and the next two, and true for the
                // two sound switches and the vibration switch.
                switchPreference(
                    enableAdGuardKey,
                    adGuardTitle,
                    adGuardSummary,
                    false,
                    null,
                    composerImpl,
                    3072,
                    48
                )
                // This divider sits inside the if, so with showAdGuard false the local network row
                // follows the protocol choice with no empty gap.
                sectionDivider(null, composerImpl, 0)
            } else {
                composerImpl.W(646328908)
            }
            composerImpl.p(false)
            // From here to the version row, every switch is always shown, whatever the flags say.
            val localNetworkTitle = p_2.q(2131952268, composerImpl)
            val localNetworkSummary = p_2.q(2131952269, composerImpl)

            switchPreference(
                routeLocalNetworkKey,
                localNetworkTitle,
                localNetworkSummary,
                false,
                null,
                composerImpl,
                3072,
                48
            )
            sectionDivider(null, composerImpl, 0)
            val tcpTitle = p_2.q(2131951904, composerImpl)
            val tcpSummary = p_2.q(2131951905, composerImpl)

            switchPreference(
                forceUseTCPKey,
                tcpTitle,
                tcpSummary,
                false,
                null,
                composerImpl,
                3072,
                48
            )
            sectionDivider(null, composerImpl, 0)
            val connectSoundTitle = p_2.q(2131952244, composerImpl)
            val connectSoundSummary = p_2.q(2131952245, composerImpl)

            switchPreference(
                playSoundsUponConnectKey,
                connectSoundTitle,
                connectSoundSummary,
                true,
                null,
                composerImpl,
                3072,
                48
            )
            sectionDivider(null, composerImpl, 0)
            val disconnectSoundTitle = p_2.q(2131952246, composerImpl)
            val disconnectSoundSummary = p_2.q(2131952247, composerImpl)

            switchPreference(
                playSoundsUponDisconnectKey,
                disconnectSoundTitle,
                disconnectSoundSummary,
                true,
                null,
                composerImpl,
                3072,
                48
            )
            sectionDivider(null, composerImpl, 0)
            val vibrateTitle = p_2.q(2131952333, composerImpl)
            val vibrateSummary = p_2.q(2131952334, composerImpl)

            switchPreference(
                vibrateUponConnectKey,
                vibrateTitle,
                vibrateSummary,
                true,
                null,
                composerImpl,
                3072,
                48
            )
            sectionDivider(null, composerImpl, 0)
            // The version row and the license row both take the same spacing-theme gap, read
            // separately for each row.
            val gap = SpacingTheme.getSpacing(composerImpl).gap
            val modifier = m_2.a
            // onVersionClick is passed into VersionRowContent along with the name, code and hash,
            // rather than attached to the row's modifier.
            g0_2.e(
                androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, gap, 1),
                null,
                0.0f,
                o1.d_2.e(
                    -694663402,
                    VersionRowContent(versionName, versionCode, onVersionClick, buildHash),
                    composerImpl
                ),
                null,
                null,
                composerImpl,
                3072,
                54
            )
            sectionDivider(null, composerImpl, 0)
            // Here the click handler is attached to the modifier through a_2.d, so
            // onNavigateToLicenseAgreement belongs to the whole row, and the row's content comes
            // from Configs.licenseAgreementRow.
            g0_2.e(
                androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.d(modifier, false, null, null, onNavigateToLicenseAgreement, 15),
                    0.0f,
                    SpacingTheme.getSpacing(composerImpl).gap,
                    1
                ),
                null,
                0.0f,
                Configs.licenseAgreementRow,
                null,
                null,
                composerImpl,
                3072,
                54
            )
            if (showDebugOptions) {
                composerImpl.W(654691034)
                // The divider before the debug block appears only with the block, so the license
                // row is the last row when debug options are off.
                sectionDivider(null, composerImpl, 0)
                // showAdGuard is passed as DebugOptions' showFakeSubRow, so the fake-subscription
                // switch appears only when the AdGuard switch does.
                DebugOptions(debugDisableAds, debugFakeSub, debugEnableLogStoring, showAdGuard, composerImpl, 0)
            } else {
                composerImpl.W(646328908)
            }
            composerImpl.p(false)
        } else {
            // When N returns false, none of the rows above are emitted and only Q runs.
            composerImpl.Q()
        }
    }
}
