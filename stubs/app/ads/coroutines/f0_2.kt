// Stands in for a compiled click callback class that the build merged under the renamed name
// app.ads.coroutines.f0_2; kind 15 (PrivacyPolicyLambda case 7's action button) hands the item to
// the action.
package app.ads.coroutines

class f0_2(private val action: Any?, private val item: Any?, private val state: Any?, private val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (action as Function1<Any?, Any?>).invoke(item)
    }
}
