/*
 * Renders showAlertDialog in a bare ComponentActivity. It then finds the title, body and OK texts
 * in the view tree and checks that one click on OK runs its onClick once.
 */
package app.ui4

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Returns the first TextView whose text equals text, depth-first, or null.
     */
    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun showsTitleTextAndButtonAndTheButtonRunsItsAction() {
        // Counts OK clicks; exactly one is expected.
        var confirmed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            showAlertDialog(
                "Allow notifications",
                { _, _ -> Text("To tell you when the VPN connects") },
                null,
                { _, _ -> TextButton(onClick = { confirmed++ }) { Text("OK") } },
                null,
                {},
                g1.s_2(),
                0,
                0,
            )
        }
        // Runs pending main-looper work so the composition is laid out before the view tree is
        // searched.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertNotNull(find(root, "Allow notifications"))
        assertNotNull(find(root, "To tell you when the VPN connects"))
        find(root, "OK")!!.performClick()
        assertEquals(1, confirmed)
    }
}
