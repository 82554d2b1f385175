// Stands in for Compose foundation's scroll scope of a drag (the scope that a ScrollingLogic runs in)
// under the renamed name app.ads.coroutines.z2_2: a its scrolling logic.
package app.ads.coroutines

class z2_2(@JvmField val a: b3_2)
