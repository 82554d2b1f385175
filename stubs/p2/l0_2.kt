// Compose UI's Measurable under its renamed name p2.l0_2: S(constraints) measures it.
package p2

interface l0_2 {
    fun S(constraints: Long): Any
}
