/*
 * Serializable app entry whose equality and hash use only packageName, so two items for the same
 * package match in sets and maps even when label, flags or proxied differ.
 */
package app.country

import kotlinx.serialization.Serializable

@Serializable
data class AppItem(
    var appLabel: String = "",
    val packageName: String,
    val flags: Int,
    var proxied: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppItem

        return packageName == other.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun toString(): String {
        return "AppItem(appLabel=$appLabel, packageName=$packageName, flags=$flags, proxied=$proxied, icon=null)"
    }
}
