// Stand-in for Media3's Metadata (Media3 is not served): the metadata entries of a media item.
package androidx.media3.common

class Metadata(@JvmField val entries: List<Any> = emptyList())
