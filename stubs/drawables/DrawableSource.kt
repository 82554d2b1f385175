package drawables

/** Stands in for an ad SDK's drawable source (renamed library internal that `ad.display` assets hold). */
interface DrawableSource
