// Stands in for the Appodeal SDK's LevelPlay network adapter (not served): create makes one.
package com.appodeal.ads.adapters.level_play

class LevelPlayNetwork private constructor() {
    companion object {
        @JvmStatic
        fun create(): LevelPlayNetwork = LevelPlayNetwork()
    }
}
