package app.ads.wrapper

/**
 * Stands in for androidx.core's Person: a name and a URI.
 */
class NotificationPerson(@JvmField val name: CharSequence?, @JvmField val uri: String?)
