package model

/*
 * Stands in for an ad SDK's background content image: first is the ImageScale, second the
 * ImageSource container.
 */

import shared.DataHolder

class ImageContent(@JvmField val image: DataHolder)
