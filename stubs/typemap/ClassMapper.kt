// kotlin-reflect's JvmClassName.byFqNameWithoutInnerClasses under the renamed name
// typemap.ClassMapper.mapClass: a class's JVM internal name from its dotted name.
package typemap

object ClassMapper {
    @JvmStatic
    fun mapClass(fqName: String): JvmClassName = JvmClassName(fqName.replace('.', '/'))

    class JvmClassName(private val name: String) {
        fun internalName(): String = name
    }
}
