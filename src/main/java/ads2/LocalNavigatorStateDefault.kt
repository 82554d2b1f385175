package ads2

import kotlin.jvm.internal.Lambda

/**
 * Default for the navigator state holder; reading it before a holder is provided fails.
 */
class LocalNavigatorStateDefault(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    /**
     * Always throws, so reading without a provided holder fails at first access.
     */
    override fun invoke(): Any? {
        throw IllegalStateException("LocalNavigatorStateHolder not initialized")
    }

    companion object {
        @JvmField
        val INSTANCE = LocalNavigatorStateDefault(0)
    }
}
