/*
 * Black-hole response holding an optional type string, encoded by ResponseSerializer.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable(with = ResponseSerializer::class)
public data class Response2(
  public val type: String? = null,
) {
  public companion object
}
