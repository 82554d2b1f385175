// Compose runtime's composition stack trace frame under the renamed name app.trace.TraceFrame.
package app.trace

class TraceFrame(@JvmField val source: Any?, @JvmField val offset: Int?)
