// Compiled-form lambdas of Compose modifiers under the renamed name app.work.query.r_2 (kind 10 a
// semantics block, 11 and 12 graphics-layer blocks of app/ui4/SpeedCardUtils' GradientButton):
// their settings change nothing in the stand-in's views.
package app.work.query

class r_2(@JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) = Unit
}
