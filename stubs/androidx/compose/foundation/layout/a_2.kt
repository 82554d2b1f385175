// Compose foundation's BoxScope instance in its compiled form, under the renamed name
// androidx.compose.foundation.layout.a_2.a.
package androidx.compose.foundation.layout

object a_2 {
    @JvmField
    val a: BoxScope = object : BoxScope {}
}
