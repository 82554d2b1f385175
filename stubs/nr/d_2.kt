// kotlin-reflect's receiver value under its renamed name nr.d_2: what has a type.
package nr

interface d_2 {
    fun getType(): tr.w_2
}
