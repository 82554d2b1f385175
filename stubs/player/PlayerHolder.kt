// Stand-in for a Media3 analytics collector under its renamed name (Media3 is not served): the
// player it reads.
package player

class PlayerHolder(@JvmField val player: PlayerHandle)
