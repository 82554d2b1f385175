// Stands in for Media3's Player under its renamed name, as an ad SDK's video progress tracker takes
// it: a player whose position and duration are read.
package u5

interface i0_2 {
    fun getCurrentPosition(): Long

    fun getDuration(): Long
}
