package model

/*
 * Stands in for an ad SDK's background content of one color fill.
 */

import common.Container

class ColorContent(@JvmField val fill: Container)
