// Stand-in for AppMetrica's FunctionWithThrowable (AppMetrica is not served).
package io.appmetrica.analytics.coreapi.internal.backport

fun interface FunctionWithThrowable<I, O> {
    fun apply(input: I): O
}
