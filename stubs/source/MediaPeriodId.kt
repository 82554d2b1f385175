// Media3's MediaSource.MediaPeriodId under the package that app.ads.bridge.AdBridge imports: a
// period's uid and the sequence number of its window.
package source

data class MediaPeriodId(@JvmField val periodUid: Any, @JvmField val windowSequenceNumber: Long) {
    fun copyWithPeriodUid(newPeriodUid: Any): MediaPeriodId = if (newPeriodUid == periodUid) this else MediaPeriodId(newPeriodUid, windowSequenceNumber)
}
