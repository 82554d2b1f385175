// Stand-in for Media3's TrackGroup under its renamed name (Media3 is not served).
package tracks

class TrackGroupData(@JvmField val length: Int)
