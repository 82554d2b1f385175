// A host's controller (kind 23 of the merged app.ads.bridge.AdBridge keeps it): its name.
package host

class HostController(@JvmField val name: String)
