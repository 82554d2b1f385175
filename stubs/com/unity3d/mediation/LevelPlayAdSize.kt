// Stand-in for ironSource LevelPlay's ad size (an SDK not served): the banner's size in dp.
package com.unity3d.mediation

class LevelPlayAdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = LevelPlayAdSize(320, 50)
    }
}
