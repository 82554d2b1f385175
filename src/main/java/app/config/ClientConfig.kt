package app.config

/** What the app's HTTP client is built from: the interceptor that each of its requests passes. */
class ClientConfig(@JvmField val interceptor: Any?)
