// Compose UI's Color constants in their compiled form (a color as its packed Long, as the stand-in's
// Color holds it), under the renamed names z1.s_2.d (White) and z1.z_2.a (DefaultShadowColor,
// black), z1.s_2(value) the boxed Color, z1.s_2.c Gray, z1.s_2.b Black.
package z1

object s_2 {
    @JvmField
    val d: Long = androidx.compose.ui.graphics.Color.White.value

    @JvmField
    val c: Long = androidx.compose.ui.graphics.Color.Gray.value

    @JvmField
    val b: Long = androidx.compose.ui.graphics.Color.Black.value

    /** The boxed Color of a packed value. */
    operator fun invoke(value: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(value)
}

object z_2 {
    @JvmField
    val a: Long = androidx.compose.ui.graphics.Color.Black.value
}
