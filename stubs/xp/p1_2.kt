// kotlin-reflect's KPropertyImpl under its renamed name xp.p1_2: a property with its JVM members,
// the backing field and the getter (Accessor, the Java method that it calls).
package xp

import java.lang.reflect.Field
import java.lang.reflect.Method

open class p1_2<V>(@JvmField val javaField: Field?, val getter: Accessor) {
    class Accessor(@JvmField val method: Method?)
}
