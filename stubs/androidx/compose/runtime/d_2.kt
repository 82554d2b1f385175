// Compose runtime's snapshot state factory in its compiled form, under the renamed name
// androidx.compose.runtime.d_2: j is mutableStateOf.
package androidx.compose.runtime

object d_2 {
    @JvmStatic
    fun j(value: Any?): g1.z0 = mutableStateOf(value)
}
