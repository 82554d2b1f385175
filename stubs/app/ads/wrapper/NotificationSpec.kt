package app.ads.wrapper

/**
 * The name under which ViewHolderState's notification role names NotificationBuilder.
 */
typealias NotificationSpec = NotificationBuilder
