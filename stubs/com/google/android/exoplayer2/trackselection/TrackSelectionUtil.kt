// Stand-in for ExoPlayer 2's TrackSelectionUtil (not served): its adaptive-selection factory.
package com.google.android.exoplayer2.trackselection

class TrackSelectionUtil {
    fun interface AdaptiveTrackSelectionFactory {
        fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection
    }
}
