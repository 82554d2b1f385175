/*
 * Root configuration: log and dns must be given, and the remaining sections have defaults, with
 * inbounds and outbounds empty and stats an empty Stats().
 */
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class XrayConfig(
  public val log: Log2,
  public val dns: DnsObject,
  public val routing: Routing? = null,
  public val inbounds: List<Inbound> = emptyList(),
  public val outbounds: List<Outbound> = emptyList(),
  public val policy: Policy? = null,
  @Serializable(with = StatsSerializer::class) public val stats: Stats = Stats(),
) {
  public companion object {
    // Element serializers for the inbound and outbound lists, created on first use.
    @JvmField
    public val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null,
        lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(Inbound.serializer()) }),
        lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(OutboundSerializer) }), null, null)
  }
}
