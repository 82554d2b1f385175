/*
 * Renders two SpeedCardUtils composables in a bare ComponentActivity and reads back their view
 * tree. It checks TrafficSummary's texts in order, and checks that a disabled GradientButton's
 * clickable view is disabled.
 */
package app.ui4

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.di.TestContainer
import app.vpn.session.SizeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrafficSummaryTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Collects the texts of every TextView, depth-first in child order, so the assertion also
     * checks the order in which they are shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Worked from the expected texts: with true the bytes become bits counted in steps of 1000, so
     * 1,500 × 8 = 12,000 gives "12.0 kbit/s" and 250,000 × 8 = 2,000,000 gives "2.0 Mbit/s". With
     * false the steps are 1024, so 1,536 gives "1.5 kB" and 5 × 1024 × 1024 gives "5.0 MB".
     */
    @Test
    fun showsEachDirectionWithItsSpeedAndVolume() {
        // As the home screen's trafficStatistics formats them: speeds as bitrates, volumes as sizes.
        val downSpeed = SizeFormatter.formatSize(1_500, true)
        val upSpeed = SizeFormatter.formatSize(250_000, true)
        val downSpent = SizeFormatter.formatSize(1_536, false)
        val upSpent = SizeFormatter.formatSize(5L * 1024 * 1024, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The arguments go down speed, up speed, down volume, up volume; the texts come out
            // per direction as arrow, speed, volume.
            SpeedCardUtils.TrafficSummary(Modifier, downSpeed, upSpeed, downSpent, upSpent, g1.s_2(), 0)
        }
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("↓", "12.0 kbit/s", "1.5 kB", "↑", "2.0 Mbit/s", "5.0 MB"),
            texts(activity.findViewById<View>(android.R.id.content)!!),
        )
    }

    @Test
    fun aDisabledGradientButtonTakesNoClick() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SpeedCardUtils.GradientButton(Modifier, false, {}, o1.c_2(0, { _: Any?, _: Any?, _: Any? -> }, true), g1.s_2(), 0)
        }
        ShadowLooper.idleMainLooper()
        // Lists every view, root first, depth-first.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // single() requires exactly one view with a click listener, and that view must be
        // disabled.
        assertFalse(views(activity.findViewById<View>(android.R.id.content)!!).single { it.hasOnClickListeners() }.isEnabled)
    }
}
