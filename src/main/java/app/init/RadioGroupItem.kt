/*
 * A title, an optional summary, an option key and a default flag, compared by value.
 */
package app.init

data class RadioGroupItem(
  val title: String,
  val summary: String? = null,
  val optKey: String,
  val default: Boolean = false,
)
