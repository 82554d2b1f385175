package model

/*
 * Stands in for an ad SDK's placeholder of one color fill.
 */

import common.Container

class ColorPlaceholder(@JvmField val fill: Container) : PlaceholderSource
