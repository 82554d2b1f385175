package model

/*
 * Stands in for an ad SDK's gradient color fill.
 */

import spec.GradientSpec

class GradientColor(@JvmField val gradient: GradientSpec) : ColorFill
