package com.cytabex.vpntube

import android.app.Activity
import app.init.ModuleHandler
import com.vv.common.init.InitManagerState
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: Robolectric starts the Application from the manifest, as Android
 * does; this then starts the launcher activity, prints the texts and buttons it shows and writes
 * a PNG of the screen to target/screen.png. The backend replacement runs for it. Not part of the test suite (surefire skips the name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    companion object {
        /** The backend replacement (stubs/backend), on loopback; the setting vpt.api.url points the app at it. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("Backend replacement at ${backend.BackendServer.launch().baseUrl}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
        if (info == null) {
            println("No launcher activity in the manifest")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type).setup().get()
        ShadowLooper.idleMainLooper()
        // The splash step runs the init; the screen is printed once the init has finished.
        val initManager = dilookup.KoinLookup.koin().scopeRegistry.rootScope.get(ModuleHandler::class, null)
        for (i in 0 until 2000) {
            if (initManager.stateFlow.value.let { it is InitManagerState.Initialized || it is InitManagerState.ErrorState || it is InitManagerState.UserLocked }) break
            Thread.sleep(10)
            // The init runs on the main thread (the consent view model's scope): its pauses need the clock to move.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        val root = activity.window.decorView
        println("Screen of ${type.name}:")
        print(root)
        // The first start shows the app's start interstitial over the home: closed as a user would.
        findClose(root)?.let {
            it.performClick()
            repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
            println("Start ad closed; screen of ${type.name}:")
            print(root)
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG written to ${file.absolutePath}")
    }

    private fun findClose(view: View): View? = when {
        view.visibility != View.VISIBLE -> null
        view is Button && view.text.toString() == "Close" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findClose(view.getChildAt(it)) }
        else -> null
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> println("[button] ${view.text}")
            is TextView -> if (view.text.isNotEmpty()) println("[text] ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
