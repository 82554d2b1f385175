// Media3's ExoPlayerImplInternal.SeekPosition under its renamed name b6.l0_2: a seek's timeline,
// window and position (us).
package b6

class l0_2(@JvmField val timeline: u5.Timeline, @JvmField val windowIndex: Int, @JvmField val windowPositionUs: Long)
