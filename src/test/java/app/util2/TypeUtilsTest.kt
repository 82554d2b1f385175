/*
 * Plain JUnit tests of three TypeUtils helpers: a JVM method signature, a class type built from a
 * hand-made List descriptor, and styles merged by name.
 */
package app.util2

import dq.ClassifierDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import tr.ClassTypeConstructor
import tr.l0_2
import up.y_2
import up.z_2
import w7.f_2
import xp.d0_2
import xp.t1_2

class TypeUtilsTest {

    @Test
    fun aMethodSignatureIsItsNameWithTheJvmDescriptors() {
        val method = String::class.java.getMethod("regionMatches", Int::class.java, String::class.java, Int::class.java, Int::class.java)
        // The signature is the name, then the parameter descriptors I, Ljava/lang/String;, I, I,
        // then the return type Z for boolean.
        assertEquals("regionMatches(ILjava/lang/String;II)Z", TypeUtils.getMethodSignature(method))
    }

    @Test
    fun aClassTypeTakesOneProjectionPerTypeParameter() {
        val list = object : d0_2 {
            override val descriptor = object : ClassifierDescriptor {
                override fun G() = l0_2(ClassTypeConstructor("kotlin.collections.List", listOf(dq.u0_2("E", tr.a1.OUT_VARIANCE))))
            }
        }
        val string = t1_2(tr.w_2(ClassTypeConstructor("kotlin.String")), null)

        // The one type parameter takes exactly one argument. With one out-projected String and
        // nullable true, the type prints "kotlin.collections.List<out kotlin.String>?"; an empty
        // argument list throws IllegalArgumentException.
        assertEquals("kotlin.collections.List<out kotlin.String>?", TypeUtils.createClassType(list, listOf(y_2(z_2.OUT, string)), true, emptyList<Any>()).b.toString())
        assertEquals(true, TypeUtils.createClassType(list, listOf(y_2(null, null)), false, emptyList<Any>()).b.q0().single().c())
        assertThrows(IllegalArgumentException::class.java) { TypeUtils.createClassType(list, emptyList<Any>(), false, emptyList<Any>()) }
    }

    @Test
    fun aNodeStyleTakesTheNamedStylesInOrder() {
        fun style(vararg attributes: Pair<String, Any>) = f_2().apply { this.attributes.putAll(attributes) }
        val styles = mutableMapOf("bold" to style("weight" to "bold", "color" to "red"), "blue" to style("color" to "blue"))

        // With no own style and a single name, the named style object itself is returned, not a
        // copy.
        assertSame(styles["bold"], TypeUtils.mergeLookupResults(null, arrayOf("bold"), styles))
        val own = style("size" to 12)
        val merged = TypeUtils.mergeLookupResults(own, arrayOf("bold", "blue"), styles)!!
        // The own style's size is kept and the named styles are added in order. For a shared key
        // the earlier name's value stays, so color is red from bold, not blue.
        assertEquals(mapOf("size" to 12, "weight" to "bold", "color" to "red"), merged.attributes)
    }
}
