// Media3's LoadEventInfo: what was loaded (its URI) and how many bytes.
package source

class LoadEventInfo(@JvmField val uri: String, @JvmField val bytesLoaded: Long = 0L)
