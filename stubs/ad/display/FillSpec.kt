package ad.display

/** Stands in for the ad SDK rendering model's marker type (renamed library internal): a fill of a rendered ad element (a colour, a bitmap). */
interface FillSpec
