// A merged class of compiled one-argument callbacks under the renamed name serialcore.SwitchFunction1;
// kind 15 is a preview's click callback, which does nothing when tapped.
package serialcore

class SwitchFunction1(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = Unit
}
