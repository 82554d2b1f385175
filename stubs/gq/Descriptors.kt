// kotlin-reflect's descriptors under the renamed names that app/ui4/SpeedCardUtils' JVM-signature
// helpers take: n_2 a named declaration, l0_2 a function, j0_2 a property getter, w_2 a receiver
// parameter, r0_2 and s0_2 a value parameter (with its type).
package gq

interface n_2 {
    fun getName(): names.NameIdentifier
}

interface l0_2 : dq.v_2, n_2

interface j0_2 : l0_2

interface w_2 {
    fun getType(): tr.w_2
}

interface r0_2

interface s0_2 : r0_2 {
    fun getType(): tr.w_2
}
