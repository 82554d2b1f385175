// Stand-in for Media3's TrackGroup under a renamed name (Media3 is not served).
package tracks

class TrackSet(@JvmField val length: Int)
