// Stand-in for a Media3 analytics event lambda under its renamed name (Media3 is not served).
package analytics

class EventDispatch(@JvmField val kind: Int)
