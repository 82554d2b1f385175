// A zoomable state holder under the renamed name zoom.ZoomModel.
package zoom

class ZoomModel(@JvmField val state: Any?)
