/*
 * Policy section: a required map from string keys to Level2, plus an optional SystemStats that
 * goes through PolicySystemSerializer instead of a generated serializer.
 */
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
public data class Policy(
  public var levels: Map<String, Level2>,
  @Serializable(with = PolicySystemSerializer::class) public var system: SystemStats? = null,
) {
  public companion object {
    // Serializer for the levels map, created on first use.
    @JvmField
    public val lazySerializers: Array<Lazy<KSerializer<*>>?> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, { MapSerializer(String.serializer(), Level2.serializer()) }), null)
  }
}
