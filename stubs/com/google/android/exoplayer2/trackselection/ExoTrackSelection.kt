// Stand-in for ExoPlayer 2's ExoTrackSelection (not served) and its definition.
package com.google.android.exoplayer2.trackselection

interface ExoTrackSelection {
    class Definition(@JvmField val tracks: IntArray = IntArray(0))
}
