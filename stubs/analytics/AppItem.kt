// Stand-in for a Media3 analytics event lambda under a renamed name (Media3 is not served).
package analytics

class AppItem(@JvmField val kind: Int)
