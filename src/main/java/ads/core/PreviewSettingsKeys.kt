/*
 * Holds an optional data store and the ten preference keys that SettingsScreen takes, as fields
 * set once in the constructor; its a_2 member a() has an empty body.
 */
package ads.core

import b5.e_2
import w4.g_2
import z9.a_2

/**
 * Data store and preference keys used by the settings screen.
 */
class PreviewSettingsKeys(
    val dataStore: g_2<b5.g_2>?,
    val playSoundsUponConnectKey: e_2<*>,
    val playSoundsUponDisconnectKey: e_2<*>,
    val vibrateUponConnectKey: e_2<*>,
    val vpnProtoKey: e_2<*>,
    val routeLocalNetworkKey: e_2<*>,
    val forceUseTCPKey: e_2<*>,
    val enableAdGuardKey: e_2<*>,
    val debugDisableAds: e_2<*>,
    val debugFakeSub: e_2<*>,
    val debugEnableLogStoring: e_2<*>,
) : a_2 {
    override fun a() {
    }
}
