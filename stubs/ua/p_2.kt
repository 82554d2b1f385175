// Two library members that the build merged into one class, under the renamed name ua.p_2: u is
// Compose UI's Modifier.shadow in its compiled form (no shadow in the stand-in's views); v is
// kotlin-reflect's signature of a member in its class ("a/b/C.name(desc)").
package ua

import androidx.compose.ui.Modifier

object p_2 {
    @JvmStatic
    fun u(modifier: Modifier, elevation: Int, shape: androidx.compose.ui.graphics.Shape, ambientColor: Long, spotColor: Long, defaults: Int): Modifier =
        modifier

    @JvmStatic
    fun v(classDescriptor: dq.f_2, jvmDescriptor: String): String = u8.j.e(classDescriptor, vq.g_2.d) + "." + jvmDescriptor
}
