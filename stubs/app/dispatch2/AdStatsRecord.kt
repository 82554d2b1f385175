// Stands in for Compose's LinkAnnotation.Url (androidx.compose.ui.text) under a renamed name: a link and its styles.
package app.dispatch2

class AdStatsRecord(val url: String, val styles: LinkStyles?)
