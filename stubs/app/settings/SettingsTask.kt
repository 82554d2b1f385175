// Stands in for OkHttp's Http2Connection.ReaderRunnable under its renamed name
// (app.settings.SettingsTask): the connection whose frames it reads.
package app.settings

class SettingsTask(@JvmField val connection: Any?)
