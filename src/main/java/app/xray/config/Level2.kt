/*
 * Per-level policy values; every property is nullable and defaults to null, so absent keys decode
 * as null.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
public data class Level2(
  public val handshake: Int? = null,
  public val connIdle: Int? = null,
  public val uplinkOnly: Int? = null,
  public val downlinkOnly: Int? = null,
  public val statsUserUplink: Boolean? = null,
  public val statsUserDownlink: Boolean? = null,
  public val bufferSize: Int? = null,
) {
  public companion object
}
