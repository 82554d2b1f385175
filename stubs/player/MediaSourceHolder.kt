// Media3's MediaSourceList.MediaSourceHolder: a child source's uid, the ids of its active periods
// and the index of its first window in the combined list.
package player

class MediaSourceHolder(@JvmField val uid: Any) {
    @JvmField val activeMediaPeriodIds = ArrayList<source.MediaPeriodId>()
    @JvmField var firstWindowIndex = 0
}
