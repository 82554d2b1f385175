// Stands in for a renamed compiled lambda, a3.b_2 (kind 5: the owner's view, made once).
package a3

class b_2(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (owner as? app.ads.coroutines.AppItem)?.primary
}
