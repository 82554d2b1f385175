// Media3's Renderer: what a player renders with, by track type.
package player

abstract class Renderer(@JvmField val trackType: Int)
