/*
 * Holds one VPN server profile and checks it when it is built, so a constructed instance always
 * has a non-blank config and country code, an ipv4 that DnsProbe.isIpv4 accepts, a non-null
 * notificationClass and a timeout other than 0. The read-only views type, serverAddress and
 * logConnectionDetails pass on vpnProto, ipv4 and isKnockRequired. copy rebuilds the profile with
 * only the transport protocol changed. equals, hashCode and toString cover the same 19 constructor
 * fields.
 */
package app.vpn

import ads.util.DnsProbe

class VpnProfile(
	val config: String,
	val countryCode: String,
	val localizedCountry: String,
	val code: String,
	val transportProto: String,
	val transportPort: Int,
	val ipsToExcludeFromVPN: String,
	val tunnelLocalNetwork: Boolean,
	val appsToExcludeFromVPN: String,
	val excludeSelfFromVPN: Boolean,
	val ipv4: String,
	val ipv6: String?,
	val notificationClass: Class<*>?,
	val id: Int,
	val vpnConnectTimeoutSeconds: Int,
	val tags: List<String>,
	val isKnockRequired: Boolean,
	val vpnProto: String,
	val adGuardDns: List<String>
) : VpnConstantsProvider {

	/**
	 * The checks run in this order, and the first one that fails throws IllegalArgumentException,
	 * so no half-valid profile is ever created.
	 */
	init {
		// isBlank is true for an empty string and for whitespace only, so a config of "  " is
		// rejected like "".
		if (config.isBlank()) {
			throw IllegalArgumentException("VPN profile config couldn't be blank")
		}
		if (countryCode.isBlank()) {
			throw IllegalArgumentException("Country  code couldn't be blank")
		}
		if (!DnsProbe.isIpv4(ipv4)) {
			throw IllegalArgumentException("Ipv4[$ipv4] is not a valid ipv4 address")
		}
		// The parameter type allows null, but this check means every profile that is built has a
		// notificationClass.
		if (notificationClass == null) {
			throw IllegalArgumentException("Notification class couldn't be null")
		}
		if (vpnConnectTimeoutSeconds == 0) {
			throw IllegalArgumentException("Vpn connect timeout couldn't be 0")
		}
	}

	/** The back end that runs the profile: "ovpn", "xray" or "vpt_tun". */
	val type: String get() = vpnProto

	/** The address of the VPN server. */
	val serverAddress: String get() = ipv4

	/** A knock-knock session logs its transport on each resume. */
	val logConnectionDetails: Boolean get() = isKnockRequired

	/**
	 * Only transportProto can be replaced; the other 18 fields are passed on unchanged, and the
	 * constructor runs init again. For example, copy(transportProto = "tcp") on a "udp" profile
	 * gives a profile that equals the original except for that field.
	 */
	fun copy(transportProto: String = this.transportProto): VpnProfile = VpnProfile(config, countryCode, localizedCountry, code,
		transportProto, transportPort, ipsToExcludeFromVPN, tunnelLocalNetwork, appsToExcludeFromVPN, excludeSelfFromVPN, ipv4, ipv6,
		notificationClass, id, vpnConnectTimeoutSeconds, tags, isKnockRequired, vpnProto, adGuardDns)

	/**
	 * Folds the fields that equals compares, multiplying by 31 at each step, so profiles that are
	 * equal also hash alike. A null ipv6 or notificationClass counts as 0, and the lists hash by
	 * content.
	 */
	override fun hashCode(): Int {
		var result = config.hashCode()
		result = 31 * result + countryCode.hashCode()
		result = 31 * result + localizedCountry.hashCode()
		result = 31 * result + code.hashCode()
		result = 31 * result + transportProto.hashCode()
		result = 31 * result + transportPort.hashCode()
		result = 31 * result + ipsToExcludeFromVPN.hashCode()
		result = 31 * result + tunnelLocalNetwork.hashCode()
		result = 31 * result + appsToExcludeFromVPN.hashCode()
		result = 31 * result + excludeSelfFromVPN.hashCode()
		result = 31 * result + ipv4.hashCode()
		result = 31 * result + (ipv6?.hashCode() ?: 0)
		result = 31 * result + (notificationClass?.hashCode() ?: 0)
		result = 31 * result + id.hashCode()
		result = 31 * result + vpnConnectTimeoutSeconds.hashCode()
		result = 31 * result + tags.hashCode()
		result = 31 * result + isKnockRequired.hashCode()
		result = 31 * result + vpnProto.hashCode()
		result = 31 * result + adGuardDns.hashCode()
		return result
	}

	/**
	 * Compares field by field in the same order as hashCode and returns false at the first
	 * difference. The lists compare by content, so two separately built tag lists with the same
	 * items are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VpnProfile) return false

		if (config != other.config) return false
		if (countryCode != other.countryCode) return false
		if (localizedCountry != other.localizedCountry) return false
		if (code != other.code) return false
		if (transportProto != other.transportProto) return false
		if (transportPort != other.transportPort) return false
		if (ipsToExcludeFromVPN != other.ipsToExcludeFromVPN) return false
		if (tunnelLocalNetwork != other.tunnelLocalNetwork) return false
		if (appsToExcludeFromVPN != other.appsToExcludeFromVPN) return false
		if (excludeSelfFromVPN != other.excludeSelfFromVPN) return false
		if (ipv4 != other.ipv4) return false
		if (ipv6 != other.ipv6) return false
		if (notificationClass != other.notificationClass) return false
		if (id != other.id) return false
		if (vpnConnectTimeoutSeconds != other.vpnConnectTimeoutSeconds) return false
		if (tags != other.tags) return false
		if (isKnockRequired != other.isKnockRequired) return false
		if (vpnProto != other.vpnProto) return false
		if (adGuardDns != other.adGuardDns) return false

		return true
	}

	/**
	 * Wraps the protocol and port in labels: port 443 prints as "TransportPort(port=443)". The
	 * whole config string appears in the output.
	 */
	override fun toString(): String {
		val tP = "TransportProto(proto=" + transportProto + ")"
		val tp = "TransportPort(port=" + transportPort + ")"
		return "BaseVPNProfile(config=" + config + ", countryCode=" + countryCode + ", localizedCountry=" + localizedCountry + ", code=" + code + ", transportProto=" + tP + ", transportPort=" + tp + ", ipsToExcludeFromVPN=" + ipsToExcludeFromVPN + ", tunnelLocalNetwork=" + tunnelLocalNetwork + ", appsToExcludeFromVPN=" + appsToExcludeFromVPN + ", excludeSelfFromVPN=" + excludeSelfFromVPN + ", ipv4=" + ipv4 + ", ipv6=" + ipv6 + ", notificationClass=" + notificationClass + ", id=" + id + ", vpnConnectTimeoutSeconds=" + vpnConnectTimeoutSeconds + ", tags=" + tags + ", isKnockRequired=" + isKnockRequired + ", vpnProto=" + vpnProto + ", adGuardDns=" + adGuardDns + ")"
	}
}
