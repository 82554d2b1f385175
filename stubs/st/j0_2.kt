// Stands in for an ad SDK's ad source under the renamed name st.j0_2: C its params, getSource its info.
package st

interface j0_2 {
    fun C(): i0_2?
    fun getSource(): k0_2?
}
