// Media3's MediaLoadData: the kind of data (a C.DATA_TYPE) and the track type that a load was for.
package source

class MediaLoadData(@JvmField val dataType: Int, @JvmField val trackType: Int = -1)
