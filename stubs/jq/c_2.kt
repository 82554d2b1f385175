// kotlin-reflect's ReflectClassUtil.desc under the renamed name jq.c_2.b: a class's JVM type
// descriptor ("I", "[J", "Ljava/lang/String;").
package jq

object c_2 {
    @JvmStatic
    fun b(type: Class<*>): String = when {
        type.isPrimitive -> when (type) {
            Integer.TYPE -> "I"
            java.lang.Long.TYPE -> "J"
            java.lang.Boolean.TYPE -> "Z"
            java.lang.Byte.TYPE -> "B"
            Character.TYPE -> "C"
            java.lang.Short.TYPE -> "S"
            java.lang.Float.TYPE -> "F"
            java.lang.Double.TYPE -> "D"
            else -> "V"
        }
        type.isArray -> type.name.replace('.', '/')
        else -> "L" + type.name.replace('.', '/') + ";"
    }
}
