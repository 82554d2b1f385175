package ee

/**
 * A restart block of a composable in its compiled form: it composes the function again with the
 * arguments it was called with. Kind 2 is SpeedCardUtils.GradientButton.
 */
class d_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?) {
        app.ui4.SpeedCardUtils.GradientButton(
            first as s1.p_2, second as Boolean, third as () -> Unit, fourth as o1.c_2, composer as g1.o_2, g1.b_2.s(changed),
        )
    }
}
