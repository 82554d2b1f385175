// Two library members that the build merged into one class, under the renamed name u8.j: a is
// Compose foundation's Image in its compiled form; e is kotlin-reflect's computeInternalName (the
// JVM internal name of a class descriptor, "a/b/C$D").
package u8

import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object j {
    @JvmStatic
    fun a(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Any?,
        contentScale: Any?,
        alpha: Float,
        composer: g1.o_2,
        changed: Int,
        defaults: Int,
    ) = Image(painter, contentDescription, modifier ?: Modifier)

    @JvmStatic
    fun e(classDescriptor: dq.f_2, configuration: vq.g_2): String =
        classDescriptor.packageName.replace('.', '/').let { if (it.isEmpty()) "" else "$it/" } +
            classDescriptor.relativeName.replace('.', '$')
}
