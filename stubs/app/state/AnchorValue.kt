// Stands in for Material 3's anchored-draggable anchor value under its renamed name.
package app.state

class AnchorValue(val name: String)
