// kotlin-reflect's KMutablePropertyImpl under its renamed name up.l_2: a property that also has a
// setter.
package up

class l_2<V>(javaField: java.lang.reflect.Field?, getter: xp.p1_2.Accessor, val setter: xp.p1_2.Accessor) : xp.p1_2<V>(javaField, getter)
