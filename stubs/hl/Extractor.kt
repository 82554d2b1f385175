// Stands in for renamed Media3 extractor types (one copy of the library): `q_2` the
// ExtractorInput, `c0_2` the SeekMap, `u_2` the FLAC stream metadata, `t_2` the seek map over
// FLAC metadata from a first frame offset.
package hl

interface q_2

interface c0_2

open class u_2

class t_2(@JvmField val metadata: u_2?, @JvmField val firstFrameOffset: Long, @JvmField val kind: Int) : c0_2
