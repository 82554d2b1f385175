// kotlin-reflect's JavaToKotlinClassMap.mapKotlinToJava under the renamed name cq.d_2.f: the Java
// class id of a Kotlin built-in class name, null for other classes.
package cq

object d_2 {
    class ClassId(@JvmField val packageName: String, @JvmField val relativeName: String)

    /**
     * Only these names map; kotlin-reflect also maps others, such as
     * kotlin.collections.MutableList and ListIterator, which give null here.
     */
    private val javaOf = mapOf(
        "kotlin.Any" to "java.lang.Object",
        "kotlin.String" to "java.lang.String",
        "kotlin.CharSequence" to "java.lang.CharSequence",
        "kotlin.Throwable" to "java.lang.Throwable",
        "kotlin.Cloneable" to "java.lang.Cloneable",
        "kotlin.Number" to "java.lang.Number",
        "kotlin.Comparable" to "java.lang.Comparable",
        "kotlin.Enum" to "java.lang.Enum",
        "kotlin.Annotation" to "java.lang.annotation.Annotation",
        "kotlin.collections.Iterable" to "java.lang.Iterable",
        "kotlin.collections.Iterator" to "java.util.Iterator",
        "kotlin.collections.Collection" to "java.util.Collection",
        "kotlin.collections.List" to "java.util.List",
        "kotlin.collections.Set" to "java.util.Set",
        "kotlin.collections.Map" to "java.util.Map",
        "kotlin.collections.Map.Entry" to "java.util.Map.Entry",
    )

    @JvmStatic
    fun f(fqName: String?): ClassId? {
        val java = javaOf[fqName] ?: return null
        return if (java == "java.util.Map.Entry") ClassId("java.util", "Map.Entry")
        else ClassId(java.substringBeforeLast('.'), java.substringAfterLast('.'))
    }
}
