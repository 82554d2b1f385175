// Stand-in for the Voyager navigator (cafe.adriel.voyager.navigator): a stack of screens; the
// Navigator composable provides it to its content, and CurrentScreen() shows the top screen.
package cafe.adriel.voyager.navigator

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.screen.Screen
import stack.StackAction

class Navigator(initial: List<Screen>) {
    private val stack = mutableStateOf(initial)

    val items: List<Screen> get() = stack.value
    val lastItem: Screen get() = stack.value.last()
    val size: Int get() = stack.value.size
    val canPop: Boolean get() = stack.value.size > 1

    /** The last change made to the stack; the screen transition's clean-up sets it back to Idle. */
    val lastEvent = mutableStateOf(StackAction.Idle)

    fun push(item: Screen) { stack.value = stack.value + item; lastEvent.value = StackAction.Push }
    fun replace(item: Screen) = set(stack.value.dropLast(1) + item, StackAction.Replace)
    fun replaceAll(item: Screen) = set(listOf(item), StackAction.Replace)
    fun pop(): Boolean {
        if (!canPop) return false
        set(stack.value.dropLast(1), StackAction.Pop)
        return true
    }

    /** pop under the renamed name that app.filter.Navigator's callers use. */
    fun goBack(): Boolean = pop()

    /** Screens that leave the stack lose their models. */
    private fun set(next: List<Screen>, event: StackAction) {
        val gone = stack.value.filter { old -> next.none { it.key == old.key } }
        stack.value = next
        lastEvent.value = event
        gone.forEach { dispose(it) }
    }

    /** Lets a screen that left the stack go: its models are dropped. */
    fun dispose(screen: Screen) = ScreenModelStore.remove(screen)
}

val LocalNavigator: ProvidableCompositionLocal<Navigator?> = compositionLocalOf { null }

val <T> ProvidableCompositionLocal<T?>.currentOrThrow: T
    get() = current ?: error("Nothing provided for this composition local")

fun Navigator(screen: Screen, content: (Navigator) -> Unit = { CurrentScreen() }) = Navigator(listOf(screen), content)

/** A navigator that starts with [screens] on its stack, the last one on top. */
fun Navigator(screens: List<Screen>, content: (Navigator) -> Unit) {
    val navigator = remember { Navigator(screens) }
    CompositionLocalProvider(LocalNavigator provides navigator) { content(navigator) }
}

/** Shows the navigator's top screen; what it remembers is kept under the screen's key. */
fun CurrentScreen() {
    val screen = LocalNavigator.currentOrThrow.lastItem
    val outer = ScreenModelStore.currentScreenKey
    ScreenModelStore.currentScreenKey = screen.key
    try {
        Composition.require().group("screen:" + screen.key) { screen.Content() }
    } finally {
        ScreenModelStore.currentScreenKey = outer
    }
}
