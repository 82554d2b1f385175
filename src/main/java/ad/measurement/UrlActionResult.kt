/*
 * Carries one action name as a data class compared by value.
 */
package ad.measurement

data class UrlActionResult(
    val actionName: String,
)
