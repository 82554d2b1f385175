/*
 * Robolectric tests of CommonUtils: which Koin scope an application without its own scope gets,
 * and how setExclusiveSpan replaces a span.
 */
package app.util2

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import org.robolectric.RuntimeEnvironment
import app.di.TestContainer
import dilookup.KoinLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @After
    fun releaseContainer() {
        TestContainer.release()
    }

    @Test
    fun anAppWithoutItsOwnScopeUsesTheStartedContainersRootScope() {
        val app = RuntimeEnvironment.getApplication()
        // Compared by identity: the started container's root scope instance itself is expected.
        assertSame(KoinLookup.koin().scopeRegistry.rootScope, CommonUtils.getKoinScope(app))
    }

    @Test
    fun anExclusiveSpanReplacesOnlyTheSameSpanOverTheSameRange() {
        val text = SpannableStringBuilder("hello world")
        // Two StyleSpans of different styles are set, one over 0–5 and one over 0–3.
        text.setSpan(StyleSpan(1), 0, 5, 33)
        text.setSpan(StyleSpan(2), 0, 3, 33)
        val bold = StyleSpan(1)

        CommonUtils.setExclusiveSpan(text, bold, 0, 5)

        val spans = text.getSpans(0, text.length, StyleSpan::class.java)
        assertEquals(2, spans.size)
        // The old same-style span over 0–5 is gone and bold sits in its place. The 0–3 span is
        // kept, so two spans remain.
        assertSame(bold, spans.single { text.getSpanEnd(it) == 5 })
    }
}
