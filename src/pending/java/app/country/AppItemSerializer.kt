/*
 * A serializable entry for one installed app, kept under code shrinking by @Keep. The label and
 * proxied flag are mutable but take no part in identity, so changing them keeps an item's place in
 * sets and maps.
 */
package app.country

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AppItem(
    var appLabel: String = "",
    val packageName: String,
    val flags: Int,
    var proxied: Boolean = false
) {
    // items are identified by their package name only
    override fun equals(other: Any?): Boolean {
        // Two items for the same package with different flags or proxied state compare equal.
        return if (other is AppItem) {
            other.packageName == packageName
        } else {
            false
        }
    }

    /**
     * Hashing only packageName matches equals.
     */
    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
