/*
 * Renders CountryListScreen in a bare ComponentActivity, with two countries in a MutableStateFlow,
 * and records the Actions that a CountrySelectHandler passes to its callback. Views are found by
 * walking the tree for a TextView that contains a text, and each tap goes to the nearest ancestor
 * with a click listener. The sequence opens the list through the selected country and taps the
 * other one. It then checks that exactly one CountrySelectedEvent for that country arrived and
 * that the list closed.
 */
package app.links

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import app.di.TestContainer
import app.home.Action
import app.home.CountrySelectHandler
import app.home.CountrySelectedEvent
import app.ui.vpn.ServerCountryUiState
import app.ui.vpn.VPNStatusUIState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CountryListScreenTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * A depth-first search that returns the first TextView whose text contains the string, so "NL
     * Netherlands" matches a row that joins the flag and the name.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs the parents until it reaches a view with a click listener; it throws once the chain
     * reaches a parent that is not a View.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun listsTheCountriesAndDeliversTheTappedOne() {
        val countries = MutableStateFlow(
            listOf(
                ServerCountryUiState("nl", selected = true, localizedCountryName = "Netherlands", flagUnicode = "NL"),
                ServerCountryUiState("de", localizedCountryName = "Germany", flagUnicode = "DE"),
            )
        )
        val events = ArrayList<Action>()
        // The header lambda renders "Header" followed by its first argument, which the assertion
        // below shows is the selected country's name.
        val header = o1.c_2(0, { name: Any?, _: Any?, _: Any? -> Text("Header $name") }, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The home hands the list its country handler, which sends the choice as an event.
        val handler = CountrySelectHandler({ events.add(it) }, activity, 0)
        activity.setContent {
            CountryListScreen(null, VPNStatusUIState.Disconnected(null), countries, handler, header, g1.s_2(), 0)
        }
        val root = activity.window.decorView
        // The selected country shows, with the header slot given its name; the list is closed.
        assertNotNull(find(root, "NL Netherlands"))
        assertNotNull(find(root, "Header Netherlands"))
        // Germany is absent because the closed list shows only the selected entry.
        assertNull(find(root, "Germany"))

        // The first tap opens the list, and idling lets it recompose so that Germany can be found.
        clickable(find(root, "NL Netherlands")!!).performClick()
        ShadowLooper.idleMainLooper()
        clickable(find(root, "Germany")!!).performClick()
        ShadowLooper.idleMainLooper()

        // assertEquals compares with equals, so the single event must carry countries.value[1] and
        // this activity.
        assertEquals(listOf<Action>(CountrySelectedEvent(countries.value[1], activity)), events)
        // The list closes after the choice.
        assertNull(find(root, "Germany"))
    }
}
