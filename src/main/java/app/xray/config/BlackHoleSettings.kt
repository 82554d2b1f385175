/*
 * Serializable settings carrying an optional Response2, null by default, on top of BaseSettings.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
public data class BlackHoleSettings(
  public val response: Response2? = null,
) : BaseSettings() {
  public companion object
}
