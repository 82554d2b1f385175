// Stands in for kotlin-stdlib's ResultKt under its renamed name: k is throwOnFailure, which a
// coroutine body calls on the result that it resumes with.
package u8

object g_2 {
    @JvmStatic
    fun k(result: Any?) {
        if (result is app.util.types.Failure) throw result.exception
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }
}
