package storage

/** Stands in for Room's RoomDatabase under the name that the generated databases extend. */
typealias BaseDatabase = di.DependencyContainer
