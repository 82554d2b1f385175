// Stands in for a merged class of compiled function references under the renamed name f8.m0_2: a
// reference to a receiver's method without arguments (kind 14: the logs model's refresh), called by
// its name.
package f8

import kotlin.jvm.internal.FunctionReference

class m0_2(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, @JvmField val kind: Int) :
    FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? = boundReceiver.javaClass.getMethod(name).invoke(boundReceiver)
}
