package ads.consent

/**
 * An error that occurred while loading or showing a consent form.
 * @property code The error code
 * @property message The error message
 */
public data class LoadAndShowError(
  override val code: Int,
  override val message: String,
) : ConsentResult()
