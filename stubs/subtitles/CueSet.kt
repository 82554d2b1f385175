// Stand-in for Media3's CueGroup under its renamed name (Media3 is not served).
package subtitles

class CueSet(@JvmField val cues: List<CharSequence> = emptyList())
