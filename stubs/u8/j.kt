// Two library members that the build merged into one class, under the renamed name u8.j: a is
// Compose foundation's Image in its compiled form; e is kotlin-reflect's computeInternalName (the
// JVM internal name of a class descriptor, "a/b/C$D"), h its mapType.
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

    /**
     * kotlin-reflect's mapType: the JVM type of a Kotlin type (the built-in primitives when not
     * nullable, Unit as V, any other class as its object type).
     */
    @JvmStatic
    fun h(type: tr.w_2, mode: codegen.metadata.u_2, factory: cs.c_2): Any {
        val name = type.s0().toString()
        val primitive = mapOf(
            "kotlin.Boolean" to "Z", "kotlin.Char" to "C", "kotlin.Byte" to "B", "kotlin.Short" to "S",
            "kotlin.Int" to "I", "kotlin.Float" to "F", "kotlin.Long" to "J", "kotlin.Double" to "D", "kotlin.Unit" to "V",
        )[name]
        return vq.l_2(if (primitive != null && !type.t0()) primitive else "L" + name.replace('.', '/') + ";")
    }

    @JvmStatic
    fun e(classDescriptor: dq.f_2, configuration: vq.g_2): String =
        classDescriptor.packageName.replace('.', '/').let { if (it.isEmpty()) "" else "$it/" } +
            classDescriptor.relativeName.replace('.', '$')
}
