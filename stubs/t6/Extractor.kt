// Stands in for renamed Media3 extractor types (a second copy of the library): `k_2` the
// ExtractorInput, `t_2` the SeekMap, `m_2` the seek map over FLAC metadata from a first frame
// offset.
package t6

import hl.u_2

interface k_2

interface t_2

class m_2(@JvmField val metadata: u_2?, @JvmField val firstFrameOffset: Long, @JvmField val kind: Int) : t_2
