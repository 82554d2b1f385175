// kotlin-reflect's check under the renamed name fr.d_2.o: whether a member belongs to a built-in
// class (package kotlin), whose JVM names come from the built-ins' mapping rather than its own.
package fr

object d_2 {
    @JvmStatic
    fun o(descriptor: dq.b_2): Boolean = (descriptor.c_5() as? dq.f_2)?.packageName == "kotlin"
}
