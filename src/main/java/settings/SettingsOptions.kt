package settings

import app.init.RadioGroupItem

/** The VPN protocol choices of the settings screen: the values that DeviceManager.resolveVpnProtocol reads. */
val settingsOptions = listOf(
    RadioGroupItem("Automatic", "The fastest protocol that works here", "proto-auto", default = true),
    RadioGroupItem("OpenVPN", optKey = "proto-ovpn"),
    RadioGroupItem("Xray", optKey = "proto-xray"),
    RadioGroupItem("VPT Tunnel", optKey = "proto-vpt-tun"),
)
