package model

/*
 * Stands in for an ad SDK's placeholder image: first is the ImageScale, second the ImageSource
 * container.
 */

import shared.DataHolder

class ImagePlaceholder(@JvmField val image: DataHolder) : PlaceholderSource
