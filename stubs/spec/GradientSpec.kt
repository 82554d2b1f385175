package spec

/*
 * Stands in for an ad SDK's gradient: its type, direction and colors.
 */

import ad.display.GradientType
import model.GradientDirection

class GradientSpec(@JvmField val type: GradientType, @JvmField val direction: GradientDirection, @JvmField val colors: ArrayList<Int>)
