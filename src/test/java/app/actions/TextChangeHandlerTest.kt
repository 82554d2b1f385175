/*
 * Tests TextChangeHandler over an InputState built from a value sink, a KeyboardActionRunner and a
 * recompose scope handle. Kind 1 passes every FieldValue to the sink, resets the selection range
 * and invalidates the scope once per call. Only a text that differs from lastText also clears the
 * handle state and hides the primary handle. Kinds 2 and 3 both run the keyboard action for an
 * ImeActionValue, but only kind 3 returns whether an action ran.
 */
package app.actions

import input.FieldValue
import input.ImeActionValue
import input.StyledText
import org.junit.Assert.assertEquals
import org.junit.Test

class TextChangeHandlerTest {

    @Test
    fun aNewTextHidesTheShownHandleAndHandsTheValueOnWithTheRangesReset() {
        val values = mutableListOf<Any?>()
        val invalidated = mutableListOf<RecomposeScopeHandle>()
        val owner = object : ScopeOwner {
            // Records each invalidated scope so the test can count the calls. The Boolean returned
            // by add becomes the return value.
            override fun invalidate(scope: RecomposeScopeHandle, instance: Any?): Any? = invalidated.add(scope)
        }
        val state = InputState({ values.add(it) }, KeyboardActionRunner(emptyMap()), RecomposeScopeHandle(owner))
        state.lastText = StyledText("ab")
        state.handleState.setValue(HandleState.Cursor)
        state.primaryHandleVisible.setValue(true)
        state.secondaryHandleVisible.setValue(true)
        // The range is non-zero so the test can show that even an unchanged text resets it to 0.
        state.setSelectionRange(5L)

        val same = FieldValue(StyledText("ab"))
        TextChangeHandler(state, 1).invoke(same)
        assertEquals(HandleState.Cursor, state.handleState.getValue())
        assertEquals(0L, state.selectionRange)

        val changed = FieldValue(StyledText("abc"))
        TextChangeHandler(state, 1).invoke(changed)
        assertEquals(HandleState.None, state.handleState.getValue())
        assertEquals(false, state.primaryHandleVisible.getValue())
        // Only the primary handle is hidden; the secondary handle keeps its true value.
        assertEquals(true, state.secondaryHandleVisible.getValue())
        assertEquals(listOf<Any?>(same, changed), values)
        // There is one invalidation per call, including the call with unchanged text.
        assertEquals(2, invalidated.size)
    }

    @Test
    fun onlyTheLastKindReportsWhetherAKeyboardActionRan() {
        var done = 0
        // Only action code 6 has an entry in the runner's map.
        val state = InputState({}, KeyboardActionRunner(mapOf(6 to { done++ })), RecomposeScopeHandle(null))
        assertEquals(Unit, TextChangeHandler(state, 2).invoke(ImeActionValue(6)))
        assertEquals(true, TextChangeHandler(state, 3).invoke(ImeActionValue(6)))
        // Code 2 has no entry, so the result is false and done stays at 2.
        assertEquals(false, TextChangeHandler(state, 3).invoke(ImeActionValue(2)))
        assertEquals(2, done)
    }
}
