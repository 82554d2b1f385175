// Stands in for a compiled callback class that the build merged under the renamed name a9.e_2; the
// role that LegalTextLambda's semantics use (kind 23) is a tooltip's click action: it dismisses the
// tooltip (app.state.g4_2) and reports the action handled.
package a9

class e_2(private val target: Any?, private val kind: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        (target as? app.state.g4_2)?.dismiss()
        return true
    }
}
