package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * log and dns are required on decode; the other fields fall back to their defaults when absent.
 */
@Serializable
public data class XrayConfig(
  public val log: Log2,
  public val dns: DnsObject,
  public val routing: Routing? = null,
  public val inbounds: List<Any> = emptyList(),
  public val outbounds: List<Any> = emptyList(),
  public val policy: Policy? = null,
  public val stats: Stats = Stats(),
) {
  public companion object {
    // Element serializers for the inbound and outbound lists, created on first use.
    @JvmField
    public val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null,
        lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(11)),
        lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(12)), null, null)
  }
}
