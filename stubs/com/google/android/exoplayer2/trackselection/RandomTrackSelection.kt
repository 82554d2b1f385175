// Stand-in for ExoPlayer 2's RandomTrackSelection (not served) and its factory.
package com.google.android.exoplayer2.trackselection

class RandomTrackSelection(@JvmField val definition: ExoTrackSelection.Definition) : ExoTrackSelection {
    class Factory {
        companion object {
            @JvmStatic
            fun a(factory: Factory, definition: ExoTrackSelection.Definition): ExoTrackSelection =
                RandomTrackSelection(definition)
        }
    }
}
