package ad.display

/** Stands in for the ad SDK rendering model's marker type (renamed library internal): an asset of a rendered ad element (a drawable, a static image). */
interface AssetHolder
