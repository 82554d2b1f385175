// Media3's Player under its renamed name gk.n0_2 in one copy of the player: no member of it is
// called here.
package gk

interface n0_2
