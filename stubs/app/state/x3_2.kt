// Stands in for Material 3's Shapes under the renamed name app.state.x3_2 (the view stand-in draws
// no shapes).
package app.state

class x3_2
