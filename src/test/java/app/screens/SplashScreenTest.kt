package app.screens

import app.di.TestContainer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.init.ModuleHandler
import com.cytabex.vpntube.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.vv.common.init.InitManagerState
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import kotlinx.coroutines.flow.MutableStateFlow
import modules.ModuleSpec
import neterror.NetError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import dicontext.AppKoinContext
import org.junit.runner.RunWith
import dilookup.KoinLookup
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import registry.ScopeRegistry

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /** An init manager whose runs end in the states given, one a run. */
    private class ScriptedInit(vararg results: InitManagerState) : ModuleHandler {
        val results = ArrayDeque(results.toList())
        var runs = 0
        override val stateFlow = MutableStateFlow<InitManagerState>(InitManagerState.Created)
        override suspend fun initialize() {
            runs++
            stateFlow.value = InitManagerState.Loading("Checking", 0.5f)
            stateFlow.value = results.removeFirst()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun waitFor(root: View, text: String) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (text in texts(root)) return
            Thread.sleep(10)
        }
        throw AssertionError("No \"$text\" on the screen: ${texts(root)}")
    }

    private fun start(init: ScriptedInit): View {
        KoinLookup.koin().registerModules(listOf(ModuleSpec().apply {
            register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ModuleHandler::class, null, { _, _ -> init }, DefinitionKind.Singleton)))
        }), true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
    }

    @Test
    fun aLockedUserStaysOnTheLockMessage() {
        val init = ScriptedInit(InitManagerState.UserLocked(java.util.UUID.randomUUID(), "Device locked"))
        val root = start(init)
        waitFor(root, "Device locked")
        assertTrue(find(root, "Retry") == null)
    }

    @Test
    fun initFailureShowsTheErrorAndRetryRunsTheInitAgain() {
        val init = ScriptedInit(InitManagerState.ErrorState(NetError(7, "unreachable")), InitManagerState.Initialized)
        val root = start(init)

        waitFor(root, "Initialization failed (error 7)")
        val status = Firebase.analytics.events.last { it.first == "INIT_STATUS" }.second
        assertEquals("ErrorState(netError=NetError(code=7, message=unreachable))", status.getString("value"))
        val retry = find(root, "Retry")
        assertTrue(retry is Button)
        retry!!.performClick()

        repeat(200) { if (init.runs < 2 || init.stateFlow.value != InitManagerState.Initialized) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        ShadowLooper.idleMainLooper()
        assertEquals(2, init.runs)
        assertTrue("Initialization failed (error 7)" !in texts(root))
    }
}
