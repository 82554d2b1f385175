/*
 * Holds sixteen read-only socket option values. Each value comes from a constructor argument, or
 * from a fixed default of 0, false or an empty string when its bit in seen is clear. The bit
 * positions follow the constructor order of the sixteen values, from bit 0 for mark up to 0x8000
 * for tcpNoDelay. equals, hashCode and toString read only the resolved properties, never seen.
 */
package app.xray.config

import kotlinx.serialization.Serializable

/**
 * The class has no supertype, and seen is only a constructor parameter, not a stored property, so
 * the presence bits are gone once construction finishes.
 */
@Serializable(with = SockoptSerializer::class)
class Sockopt(
    seen: Int,
    mark: Int,
    tcpMaxSeg: Int,
    tcpFastOpen: Boolean,
    tproxy: String,
    domainStrategy: String,
    dialerProxy: String,
    acceptProxyProtocol: Boolean,
    tcpKeepAliveInterval: Int,
    tcpKeepAliveIdle: Int,
    tcpUserTimeout: Int,
    tcpCongestion: String,
    interfaceX: String,
    v6only: Boolean,
    tcpWindowClamp: Int,
    tcpMptcp: Boolean,
    tcpNoDelay: Boolean
) {
    // Bit n of seen tells whether element n was decoded; missing ones take their defaults.
    val mark: Int = if ((seen and 1) == 0) 0 else mark
    /**
     * Example: seen = 0x0011 keeps the passed mark and domainStrategy, and replaces tcpMaxSeg,
     * tproxy and every other value with its default, whatever was passed.
     */
    val tcpMaxSeg: Int = if ((seen and 2) == 0) 0 else tcpMaxSeg
    val tcpFastOpen: Boolean = if ((seen and 4) == 0) false else tcpFastOpen
    val tproxy: String = if ((seen and 8) == 0) "" else tproxy
    val domainStrategy: String = if ((seen and 0x10) == 0) "" else domainStrategy
    val dialerProxy: String = if ((seen and 0x20) == 0) "" else dialerProxy
    val acceptProxyProtocol: Boolean = if ((seen and 0x40) == 0) false else acceptProxyProtocol
    val tcpKeepAliveInterval: Int = if ((seen and 0x80) == 0) 0 else tcpKeepAliveInterval
    val tcpKeepAliveIdle: Int = if ((seen and 0x100) == 0) 0 else tcpKeepAliveIdle
    val tcpUserTimeout: Int = if ((seen and 0x200) == 0) 0 else tcpUserTimeout
    val tcpCongestion: String = if ((seen and 0x400) == 0) "" else tcpCongestion
    val interfaceX: String = if ((seen and 0x800) == 0) "" else interfaceX
    val v6only: Boolean = if ((seen and 0x1000) == 0) false else v6only
    val tcpWindowClamp: Int = if ((seen and 0x2000) == 0) 0 else tcpWindowClamp
    val tcpMptcp: Boolean = if ((seen and 0x4000) == 0) false else tcpMptcp
    val tcpNoDelay: Boolean = if ((seen and 0x8000) == 0) false else tcpNoDelay

    companion object {}

    /**
     * Compares all sixteen resolved properties, so instances built with different seen masks can
     * still be equal. For example, mark passed as 0 with its bit set equals mark left unset.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is app.xray.config.Sockopt) return false
        if (mark != obj.mark) return false
        if (tcpMaxSeg != obj.tcpMaxSeg) return false
        if (tcpFastOpen != obj.tcpFastOpen) return false
        if (tproxy != obj.tproxy) return false
        if (domainStrategy != obj.domainStrategy) return false
        if (dialerProxy != obj.dialerProxy) return false
        if (acceptProxyProtocol != obj.acceptProxyProtocol) return false
        if (tcpKeepAliveInterval != obj.tcpKeepAliveInterval) return false
        if (tcpKeepAliveIdle != obj.tcpKeepAliveIdle) return false
        if (tcpUserTimeout != obj.tcpUserTimeout) return false
        if (tcpCongestion != obj.tcpCongestion) return false
        if (interfaceX != obj.interfaceX) return false
        if (v6only != obj.v6only) return false
        if (tcpWindowClamp != obj.tcpWindowClamp) return false
        if (tcpMptcp != obj.tcpMptcp) return false
        if (tcpNoDelay != obj.tcpNoDelay) return false
        return true
    }

    /**
     * Folds the sixteen properties in the same order as equals, using the multiply-by-31 step, so
     * equal objects hash alike, and Int overflow wraps as Int arithmetic does. For mark = 1 and
     * tcpMaxSeg = 2, the first two steps give 1*31 + 2 = 33 before tcpFastOpen is added.
     */
    override fun hashCode(): Int {
        var result = Integer.hashCode(mark)
        result = result * 31 + tcpMaxSeg.hashCode()
        result = result * 31 + tcpFastOpen.hashCode()
        result = result * 31 + tproxy.hashCode()
        result = result * 31 + domainStrategy.hashCode()
        result = result * 31 + dialerProxy.hashCode()
        result = result * 31 + acceptProxyProtocol.hashCode()
        result = result * 31 + tcpKeepAliveInterval.hashCode()
        result = result * 31 + tcpKeepAliveIdle.hashCode()
        result = result * 31 + tcpUserTimeout.hashCode()
        result = result * 31 + tcpCongestion.hashCode()
        result = result * 31 + interfaceX.hashCode()
        result = result * 31 + v6only.hashCode()
        result = result * 31 + tcpWindowClamp.hashCode()
        result = result * 31 + tcpMptcp.hashCode()
        return result * 31 + tcpNoDelay.hashCode()
    }

    /**
     * Builds the text with one StringBuilder. String properties are appended as they are, so an
     * empty tproxy shows as "tproxy=" followed directly by the comma.
     */
    override fun toString(): String {
        val builder = StringBuilder("Sockopt(mark=")
        builder.append(mark)
        builder.append(", tcpMaxSeg=")
        builder.append(tcpMaxSeg)
        builder.append(", tcpFastOpen=")
        builder.append(tcpFastOpen)
        builder.append(", tproxy=")
        builder.append(tproxy)
        builder.append(", domainStrategy=")
        builder.append(domainStrategy)
        builder.append(", dialerProxy=")
        builder.append(dialerProxy)
        builder.append(", acceptProxyProtocol=")
        builder.append(acceptProxyProtocol)
        builder.append(", tcpKeepAliveInterval=")
        builder.append(tcpKeepAliveInterval)
        builder.append(", tcpKeepAliveIdle=")
        builder.append(tcpKeepAliveIdle)
        builder.append(", tcpUserTimeout=")
        builder.append(tcpUserTimeout)
        builder.append(", tcpCongestion=")
        builder.append(tcpCongestion)
        builder.append(", interfaceX=")
        builder.append(interfaceX)
        builder.append(", v6only=")
        builder.append(v6only)
        builder.append(", tcpWindowClamp=")
        builder.append(tcpWindowClamp)
        builder.append(", tcpMptcp=")
        builder.append(tcpMptcp)
        builder.append(", tcpNoDelay=")
        builder.append(tcpNoDelay)
        builder.append(")")
        return builder.toString()
    }
}
