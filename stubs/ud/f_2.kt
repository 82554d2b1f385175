// kotlin-reflect's ReflectJvmMapping under its renamed name ud.f_2: k is javaField, l javaMethod.
package ud

object f_2 {
    @JvmStatic
    fun k(property: xp.p1_2<*>): java.lang.reflect.Field? = property.javaField

    @JvmStatic
    fun l(accessor: xp.p1_2.Accessor): java.lang.reflect.Method? = accessor.method
}
