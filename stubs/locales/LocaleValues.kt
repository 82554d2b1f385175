// Stands in for Compose's LocaleList (androidx.compose.ui.text.intl) under a renamed name.
package locales

class LocaleValues(val localeList: List<java.util.Locale>)
