// A zoom handler under the renamed name zoom.ZoomHandler: the options and state it works on.
package zoom

class ZoomHandler(@JvmField val options: ui.ContentOptions, @JvmField val state: Any?)
