package ads.consent

/**
 * A consent request error.
 * @property code The error code
 * @property message The error message
 */
public data class RequestError(
  override val code: Int,
  override val message: String,
) : ConsentResult()
