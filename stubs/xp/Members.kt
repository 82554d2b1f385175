// kotlin-reflect's class and member implementations under their renamed names: xp.c0_2 is
// KClassImpl (d its lazily computed data, y_2, whose a() lists the members), xp.t_2 KCallableImpl
// (r its descriptor), and xp.y1_2 ReflectProperties.LazySoftVal (a value computed on first use and
// kept softly, computed again once the collector has dropped it).
package xp

import java.lang.ref.SoftReference

class c0_2(@JvmField val d: Lazy<y_2>)

class y_2(private val members: Collection<t_2>) {
    fun a(): Collection<t_2> = members
}

abstract class t_2 {
    abstract fun r(): dq.v_2
}

class y1_2(@JvmField val descriptor: dq.d_2?, private val initializer: Function0<*>) : Function0<Any?> {
    @Volatile
    private var cached: SoftReference<Any>? = null

    override fun invoke(): Any? {
        cached?.get()?.let { return if (it === NULL_VALUE) null else it }
        val value = initializer.invoke()
        cached = SoftReference(value ?: NULL_VALUE)
        return value
    }

    private companion object {
        val NULL_VALUE = Any()
    }
}

/** KClassifierImpl: a classifier with its descriptor. */
interface d0_2 : up.d_2 {
    val descriptor: dq.ClassifierDescriptor?
}

/** The JVM descriptor of a class, as a function (ReflectClassUtil.desc). */
object b_2 {
    @JvmField
    val n: Function1<Class<*>, CharSequence> = { jq.c_2.b(it) }
}
