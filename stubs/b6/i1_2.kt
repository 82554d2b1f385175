// Media3's PlaylistTimeline under its renamed name b6.i1_2: the timeline of a player's media
// sources (one window each), with its shuffle order.
package b6

class i1_2(mediaSources: List<*>, @JvmField val shuffleOrder: Any?) : u5.Timeline(mediaSources.toList())
