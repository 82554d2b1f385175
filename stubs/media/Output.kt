package media

/*
 * Stands in for the Consumer that Media3's subtitle parsers hand their cues to.
 */

import subtitle.TimedCues

fun interface Output {
  fun accept(cues: TimedCues)
}
