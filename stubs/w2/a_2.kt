// Compose foundation's BringIntoViewParent under its renamed name w2.a_2: r asks it to bring a
// child's bounds (from the provider) into view.
package w2

interface a_2 {
    suspend fun r(childCoordinates: r2.l1_2, boundsProvider: Function0<*>)
}
