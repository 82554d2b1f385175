package app.ui.vpn

import app.vpn.VpnController

/** Presents the VPN state of one controller. */
class VpnPresenter(@JvmField val vpnController: VpnController)
