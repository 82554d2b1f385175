// Stands in for a compiled callback class that the build merged under the renamed name
// app.ads.coroutines.e0_2; kind 16 (ScreenContentLambda mode 5's list) hands the picked item on.
package app.ads.coroutines

class e0_2(private val onPick: Function1<*, *>, private val scope: kotlinx.coroutines.CoroutineScope, private val target: Any?, private val kind: Int) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?): Any? = (onPick as Function1<Any?, Any?>).invoke(item)
}
