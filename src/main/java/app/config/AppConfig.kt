package app.config

/** The app's backend configuration that a server list loads with: the backend's base URL. */
class AppConfig(@JvmField val baseUrl: String)
