// Stand-in for Media3's MediaSource.MediaPeriodId under its renamed name (Media3 is not served).
package mediasource

class PeriodId(@JvmField val periodUid: Any? = null)
