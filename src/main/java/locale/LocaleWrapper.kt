/*
 * Equality, hash and toString all use the locale's language tag, which keeps equals and hashCode
 * consistent for use in sets and maps.
 */
package locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        // For example, Locale("en", "US") and Locale.forLanguageTag("en-US") both give "en-US" and
        // so compare equal.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int =
        locale.toLanguageTag().hashCode()

    override fun toString(): String =
        locale.toLanguageTag()
}
