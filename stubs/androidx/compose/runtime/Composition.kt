// Stand-in for the Jetpack Compose runtime (androidx.compose.runtime), which is not served for
// Android. No compiler plugin: a composable is a plain function that adds plain Android views to
// the view group being built. A Composition runs its content into its root view; a state change
// composes the whole content again (the root's views are built anew). Remembered values are kept
// per group, keyed by the class of the lambda that computes them (one class per call site) and its
// count in the group; values not reached in a pass are dropped (their effects cancelled).
package androidx.compose.runtime

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE_PARAMETER)
annotation class Composable

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ReadOnlyComposable

annotation class Stable

annotation class Immutable

/** A remembered value that is told when it leaves the composition. */
interface RememberObserver {
    fun onForgotten()
}

class Composition(val root: ViewGroup, private val content: () -> Unit) {
    private class Group(val path: String) {
        val counts = HashMap<String, Int>()
        fun next(name: String): String {
            val n = counts[name] ?: 0
            counts[name] = n + 1
            return "$path/$name#$n"
        }
    }

    private val slots = HashMap<String, Any?>()
    private val visited = HashSet<String>()
    private val groups = ArrayList<Group>()
    private val parents = ArrayList<ViewGroup>()
    private val locals = HashMap<CompositionLocal<*>, ArrayList<Any?>>()
    private var pending = false
    private var disposed = false
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val context: Context get() = root.context

    /** Composes the content into the root now. */
    fun compose() {
        if (disposed) return
        pending = false
        val previous = current
        current = this
        try {
            visited.clear()
            groups.clear(); groups.add(Group(""))
            parents.clear(); parents.add(root)
            nodes.clear()
            root.removeAllViews()
            content()
            val gone = slots.keys.filter { it !in visited }
            for (key in gone) forget(slots.remove(key))
        } finally {
            current = previous
        }
    }

    /** Composes again on the main thread, once however many states change before it runs. */
    fun invalidate() {
        if (pending || disposed) return
        pending = true
        handler.post { compose() }
    }

    fun dispose() {
        disposed = true
        for (value in slots.values) forget(value)
        slots.clear()
        scope.cancel()
        live.remove(this)
    }

    init {
        live.add(this)
    }

    private fun forget(value: Any?) {
        if (value is RememberObserver) value.onForgotten()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> slot(name: String, create: () -> T, keep: (T) -> Boolean = { true }): T {
        val key = groups.last().next(name)
        visited.add(key)
        if (slots.containsKey(key)) {
            val old = slots[key] as T
            if (keep(old)) return old
            forget(old)
        }
        val value = create()
        slots[key] = value
        return value
    }

    fun <R> group(name: String, block: () -> R): R {
        groups.add(Group(groups.last().next(name)))
        try {
            return block()
        } finally {
            groups.removeAt(groups.size - 1)
        }
    }

    // The compiled form's calls (g1.s_2): groups opened and closed apart, values remembered by
    // their position in the group (rememberedValue / updateRememberedValue), and the nodes being
    // emitted (r2.LayoutNode).
    private var lastRemembered = ""
    val nodes = ArrayList<Any>()

    fun startGroup(name: String) {
        groups.add(Group(groups.last().next(name)))
    }

    fun endGroup() {
        if (groups.size > 1) groups.removeAt(groups.size - 1)
    }

    /** The value remembered at the next position of the group, or [EMPTY] on its first pass. */
    fun rememberedValue(): Any? {
        val key = groups.last().next("remembered")
        visited.add(key)
        lastRemembered = key
        return if (slots.containsKey(key)) slots[key] else EMPTY
    }

    /** Keeps [value] at the position that [rememberedValue] read last. */
    fun updateRememberedValue(value: Any?) {
        val old = slots.put(lastRemembered, value)
        if (old !== value) forget(old)
    }

    /** Makes [view] the view group that the next views go into, until [pop]. */
    fun push(view: ViewGroup) {
        parents.add(view)
    }

    fun pop() {
        if (parents.size > 1) parents.removeAt(parents.size - 1)
    }

    /** Adds [view] to the group being built. */
    fun add(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        parents.last().addView(view)
    }

    val parent: ViewGroup get() = parents.last()

    /** Runs [content] with [view] as the view group that its views go into. */
    fun <R> inside(view: ViewGroup, content: () -> R): R {
        parents.add(view)
        try {
            return content()
        } finally {
            parents.removeAt(parents.size - 1)
        }
    }

    fun <T> provide(local: CompositionLocal<T>, value: T, content: () -> Unit) {
        val stack = locals.getOrPut(local) { ArrayList() }
        stack.add(value)
        try {
            content()
        } finally {
            stack.removeAt(stack.size - 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> read(local: CompositionLocal<T>): T {
        val stack = locals[local]
        return if (stack.isNullOrEmpty()) local.defaultValue() else stack.last() as T
    }

    companion object {
        /** What a position holds before a value is remembered there (Composer.Empty). */
        @JvmField
        val EMPTY = Any()

        private val handler by lazy { Handler(Looper.getMainLooper()) }
        internal val live = ArrayList<Composition>()

        /** The composition being built; composables may be called only while one is. */
        var current: Composition? = null
            private set

        fun require(): Composition = current ?: error("A composable was called outside a composition")

        /** Composes every live composition again; from another thread, on the main thread. */
        fun invalidateAll() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post { invalidateAll() }
                return
            }
            for (composition in live.toList()) composition.invalidate()
        }
    }
}

// ---- state ----

interface State<out T> : runtime.ValueState<T> {
    override val value: T
}

interface MutableState<T> : State<T>, runtime.MutableValueState<T> {
    override var value: T
}

interface IntState : State<Int> { val intValue: Int }
interface MutableIntState : IntState, MutableState<Int> { override var intValue: Int }
interface FloatState : State<Float> { val floatValue: Float }
interface MutableFloatState : FloatState, MutableState<Float> { override var floatValue: Float }

internal open class StateCell<T>(initial: T) : MutableState<T> {
    override var value: T = initial
        set(next) {
            if (field != next) {
                field = next
                Composition.invalidateAll()
            }
        }
}

private class IntCell(initial: Int) : StateCell<Int>(initial), MutableIntState {
    override var intValue: Int
        get() = value
        set(next) { value = next }
}

private class FloatCell(initial: Float) : StateCell<Float>(initial), MutableFloatState {
    override var floatValue: Float
        get() = value
        set(next) { value = next }
}

fun <T> mutableStateOf(value: T): MutableState<T> = StateCell(value)
fun mutableIntStateOf(value: Int): MutableIntState = IntCell(value)
fun mutableFloatStateOf(value: Float): MutableFloatState = FloatCell(value)

operator fun <T> State<T>.getValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
    this.value = value
}

// ---- remember ----

private class Remembered(val keys: List<Any?>, val value: Any?) : RememberObserver {
    override fun onForgotten() {
        if (value is RememberObserver) value.onForgotten()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> rememberKeyed(keys: List<Any?>, calculation: () -> T): T {
    val cell = Composition.require().slot(calculation.javaClass.name, { Remembered(keys, calculation()) }) { it.keys == keys }
    return cell.value as T
}

fun <T> remember(calculation: () -> T): T = rememberKeyed(emptyList(), calculation)
fun <T> remember(key1: Any?, calculation: () -> T): T = rememberKeyed(listOf(key1), calculation)
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = rememberKeyed(listOf(key1, key2), calculation)
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    rememberKeyed(listOf(key1, key2, key3), calculation)
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = rememberKeyed(keys.toList(), calculation)

/** Groups what [block] remembers under [keys], so it follows the keys rather than the position. */
fun <T> key(vararg keys: Any?, block: () -> T): T = Composition.require().group("key" + keys.toList(), block)

// ---- effects ----

private class EffectJob(val keys: List<Any?>, val job: Job) : RememberObserver {
    override fun onForgotten() = job.cancel()
}

private fun launchedEffect(keys: List<Any?>, block: suspend CoroutineScope.() -> Unit) {
    val composition = Composition.require()
    composition.slot(block.javaClass.name, { EffectJob(keys, composition.scope.launch(block = block)) }) { it.keys == keys }
}

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(listOf(key1), block)
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(listOf(key1, key2), block)
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = launchedEffect(keys.toList(), block)

class DisposableEffectScope {
    fun onDispose(onDisposeEffect: () -> Unit): DisposableEffectResult = DisposableEffectResult(onDisposeEffect)
}

class DisposableEffectResult(internal val dispose: () -> Unit)

private class DisposableEntry(val keys: List<Any?>, val result: DisposableEffectResult) : RememberObserver {
    override fun onForgotten() = result.dispose()
}

fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    val keyList = keys.toList()
    Composition.require().slot(effect.javaClass.name, { DisposableEntry(keyList, DisposableEffectScope().effect()) }) { it.keys == keyList }
}

fun SideEffect(effect: () -> Unit) = effect()

fun rememberCoroutineScope(): CoroutineScope = Composition.require().scope

@Suppress("UNCHECKED_CAST")
fun <T> StateFlow<T>.collectAsState(): State<T> {
    val flow = this
    val state = rememberKeyed(listOf(flow)) { mutableStateOf(flow.value) }
    launchedEffect(listOf(flow, state)) { flow.collect { state.value = it } }
    state.value = flow.value
    return state
}

fun <T> Flow<T>.collectAsState(initial: T): State<T> {
    val flow = this
    val state = rememberKeyed(listOf(flow)) { mutableStateOf(initial) }
    launchedEffect(listOf(flow, state)) { flow.collect { state.value = it } }
    return state
}

interface ProduceStateScope<T> : MutableState<T>, CoroutineScope

fun <T> produceState(initialValue: T, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val state = rememberKeyed(emptyList()) { mutableStateOf(initialValue) }
    launchedEffect(listOf(state)) {
        val outer = this
        val scope = object : ProduceStateScope<T>, MutableState<T> by state, CoroutineScope by outer {}
        scope.producer()
    }
    return state
}

// ---- composition locals ----

abstract class CompositionLocal<T>(internal val defaultValue: () -> T) {
    val current: T get() = Composition.require().read(this)
}

open class ProvidableCompositionLocal<T>(defaultValue: () -> T) : CompositionLocal<T>(defaultValue) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: ProvidableCompositionLocal<T>, val value: T)

fun <T> compositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)
fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: () -> Unit) {
    val composition = Composition.require()
    fun provideFrom(index: Int) {
        if (index == values.size) return content()
        @Suppress("UNCHECKED_CAST")
        val provided = values[index] as ProvidedValue<Any?>
        composition.provide(provided.compositionLocal, provided.value) { provideFrom(index + 1) }
    }
    provideFrom(0)
}
