package model

/*
 * Stands in for an ad SDK's media request: a URL and how to load it.
 */

import ad.display.LoadMode

class MediaSource(@JvmField val url: String, @JvmField val mode: LoadMode)
