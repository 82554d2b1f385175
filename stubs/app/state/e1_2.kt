// Stands in for a renamed state holder under the name app.state.e1_2.
package app.state

class e1_2
