package ad.display

/** Stands in for the ad SDK rendering model's marker type (renamed library internal): a text of a rendered ad element (a label, a name, a text). */
interface TextSource
