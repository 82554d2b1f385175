// The Compose stand-in's composer (app.compose.runtime.ComposeContext / ComposeContextImpl) under
// the renamed names that compiled-form code uses (GUIDE decision 2): g1.o_2 is the Composer and
// g1.s_2 the ComposerImpl with the obfuscated members that the code calls. The stand-in keeps no
// groups and no slots: every group runs, every value counts as changed, and no restart scope is
// handed out (a state change composes the whole screen again).
package g1

typealias o_2 = app.compose.runtime.ComposeContext

open class s_2 : app.compose.runtime.ComposeContextImpl() {
    /** startRestartGroup, startReplaceGroup, endReplaceGroup. */
    fun Y(key: Int) {}
    fun W(key: Int) {}
    fun p(flag: Boolean) {}

    /** Whether the group's body runs: always. */
    fun N(changed: Int, shouldCompose: Boolean): Boolean = true

    /** startDefaults, endDefaults, getDefaultsInvalid, skipToGroupEnd. */
    fun S() {}
    fun q() {}
    fun x(): Boolean = false
    fun Q() {}

    /** endRestartGroup: no restart scope. */
    fun r(): RestartScope? = null

    /** changed(value) for objects, booleans and ints: every value counts as changed. */
    fun h(value: Any?): Boolean = true
    fun f(value: Any?): Boolean = true
    fun g(value: Boolean): Boolean = true
    fun d(value: Int): Boolean = true
}

/** A restart scope, whose block [d] would compose its group again. */
class RestartScope {
    @JvmField
    var d: Function2<*, *, *>? = null
}
