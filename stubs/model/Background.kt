package model

/*
 * Stands in for an ad SDK's view background: an optional placeholder, the content (a ColorContent
 * or an ImageContent) and the opacity, 0 to 1.
 */

import common.Container

class Background(@JvmField val placeholder: Container?, @JvmField val content: Any?, @JvmField val opacity: Float)
