package bitmap

/** Stands in for an ad SDK's bitmap source (renamed library internal that `ad.display.BitmapAsset` holds). */
interface BitmapSource
