// The Compose stand-in's composer (app.compose.runtime.ComposeContext / ComposeContextImpl) under
// the renamed names that compiled-form code uses (GUIDE decision 2): g1.o_2 is the Composer and
// g1.s_2 the ComposerImpl with the obfuscated members that the code calls. Every group runs and
// every value counts as changed; groups key what is remembered in them by position, as the
// source-form remember does; nodes are emitted as plain views (r2.LayoutNode). No restart scope
// is handed out (a state change composes the whole screen again). g1.z0 is MutableState, g1.l1_2
// ProvidedValue, g1.b_2.b CompositionLocalProvider.
package g1

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocal

typealias o_2 = app.compose.runtime.ComposeContext

typealias z0 = androidx.compose.runtime.MutableState<Any?>

typealias l1_2 = androidx.compose.runtime.ProvidedValue<*>

open class s_2 : runtime.GroupComposer() {
    private val composition: Composition get() = Composition.require()

    /** startRestartGroup, startReplaceGroup, endReplaceGroup (false) or endNode (true). */
    fun Y(key: Int) = composition.startGroup("r$key")
    fun W(key: Int) = composition.startGroup("g$key")
    fun p(isNode: Boolean) {
        if (!isNode) return composition.endGroup()
        (composition.nodes.removeAt(composition.nodes.size - 1) as r2.LayoutNode).end()
    }

    /** Whether the group's body runs: always. */
    fun N(changed: Int, shouldCompose: Boolean): Boolean = true

    /** startDefaults, endDefaults, getDefaultsInvalid, skipToGroupEnd. */
    fun S() {}
    fun q() {}
    fun x(): Boolean = false
    fun Q() {}

    /** endRestartGroup: no restart scope. */
    fun r(): RestartScope? {
        composition.endGroup()
        return null
    }

    /** changed(value) for objects, booleans, ints, floats and longs: every value counts as changed. */
    fun h(value: Any?): Boolean = true
    fun f(value: Any?): Boolean = true
    fun g(value: Boolean): Boolean = true
    fun d(value: Int): Boolean = true
    fun c(value: Float): Boolean = true
    fun e(value: Long): Boolean = true

    /** rememberedValue and updateRememberedValue, by position in the group. */
    fun K(): Any? = composition.rememberedValue()
    override fun nextSlot(): Any? = K()
    override fun storeSlot(value: Any?) = h0(value)
    fun h0(value: Any?) = composition.updateRememberedValue(value)

    /** inserting: the stand-in builds its views anew on each pass, so every node is new. */
    @JvmField
    val S: Boolean = true

    /** compositeKeyHash and the composition locals that a node gets. */
    val T: Long get() = 0L
    fun l(): Any = composition

    /** consume(local). */
    fun j(local: CompositionLocal<*>): Any? = local.current
    fun consume(local: CompositionLocal<*>): Any? = j(local)

    /** changed(Int) under its source name, and endReplaceGroup paired with the no-op startGroup. */
    override fun changedInt(value: Int): Boolean = d(value)
    override fun endGroup(isNode: Boolean) {}
    fun end(isNode: Boolean) = endGroup(isNode)

    /** startNode, createNode, useNode. */
    fun a0() {}
    fun k(factory: Function0<*>) {
        composition.nodes.add(factory.invoke()!!)
    }
    fun k0() {}

    // The same calls under the readable names of app/ui4/MiscUtilsKt.
    fun startRestartGroup(key: Int) = Y(key)
    fun endRestartGroup(): RestartScope? = r()
    override fun shouldExecute(changed: Int, shouldCompose: Boolean): Boolean = N(changed, shouldCompose)
    override fun skipToGroupEnd() = Q()
    override fun changed(value: Any?): Boolean = f(value)
    fun changedInstance(value: Any?): Boolean = h(value)
    fun rememberedValue(): Any? = K()
    fun updateRememberedValue(value: Any?) = h0(value)
    val inserting: Boolean get() = S
    val compoundKeyHash: Long get() = T
    val compositionContext: Any get() = l()
    fun startNode() = a0()
    fun startReusableNode() = a0()
    fun startReplaceGroup(key: Int) = W(key)
    fun currentLocalMap(): Any = l()
    fun currentLocals(): Any = l()
    fun createNode(factory: Function0<*>) = k(factory)
    fun useNode() = k0()
    fun endNode(isNode: Boolean) = p(isNode)
}

/** A restart scope, whose block [d] would compose its group again. */
class RestartScope {
    @JvmField
    var d: Function2<*, *, *>? = null

    var block: Function2<*, *, *>?
        get() = d
        set(value) { d = value }

    /** release (d()): the scope composes nothing again. */
    fun d() {
        d = null
    }
}

/** Composer.Empty: what a remembered position holds before its first value. */
object n_2 {
    @JvmField
    val a: Any = Composition.EMPTY
}

/**
 * Updater.set (q) on the node being emitted, updateChangedFlags (s), CompositionLocalProvider (b),
 * LaunchedEffect (f: the block, a suspend lambda, runs again when its key changes) and
 * rememberCoroutineScope (l).
 */
object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(composer: o_2, key: Any?, block: Function2<*, *, *>) =
        androidx.compose.runtime.LaunchedEffect(key, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    @JvmStatic
    fun l(composer: o_2): kotlinx.coroutines.CoroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q(composer: o_2, value: Any?, setter: Function2<*, *, *>) {
        (setter as Function2<Any?, Any?, Any?>).invoke(Composition.require().nodes.last(), value)
    }

    @JvmStatic
    fun s(flags: Int): Int = flags or 1

    @JvmStatic
    fun b(values: Array<l1_2>, content: o1.c_2, composer: o_2, changed: Int) {
        androidx.compose.runtime.CompositionLocalProvider(*values) { content.invoke(composer, 6) }
    }
}
