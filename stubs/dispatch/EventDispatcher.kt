// Stand-in for Media3's MediaSourceEventListener.EventDispatcher under its renamed name (Media3 is
// not served): the window its events are for.
package dispatch

class EventDispatcher(@JvmField val windowIndex: Int)
