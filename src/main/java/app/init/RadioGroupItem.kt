package app.init

/**
 * key has no default, so every item must supply it. isDefault starts false and subtitle starts
 * null.
 */
data class RadioGroupItem(
  val title: String,
  val subtitle: String? = null,
  val key: String,
  val isDefault: Boolean = false,
)
