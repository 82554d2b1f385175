/*
 * Checks what App.onCreate leaves behind when Robolectric creates the application. It expects a
 * Koin container whose root scope gives one shared DataStorePreloader and the app as Context, and
 * a logger at Info with two writers, the first a CrashlyticsLogger. It also checks the AppContext
 * fields. Two more tests attach a second App by reflection and check that its onCreate throws,
 * once because Koin is already running and once because the package name is unknown.
 */
package com.cytabex.vpntube

import app.di.TestContainer
import android.content.Context
import android.content.ContextWrapper
import app.bootstrap.AppContext
import app.logging.LogLevel
import app.logging.Logger2
import app.vpn.DataStorePreloader
import appcore.AppName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashlytics.CrashlyticsLogger
import dicontext.AppKoinContext
import dierror.KoinAlreadyStartedException
import dilookup.KoinLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    @Test
    fun onCreateRunsToItsEnd() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = KoinLookup.koin()
        assertSame(koin, app.getDependencies())
        val preloader = koin.scopeRegistry.rootScope.get(DataStorePreloader::class, null)
        assertSame(preloader, koin.scopeRegistry.rootScope.get(DataStorePreloader::class, null))
        assertSame(app, koin.scopeRegistry.rootScope.get(Context::class, null))

        val config = Logger2.shared.config
        assertEquals(LogLevel.Info, config.minSeverity)
        assertEquals(2, config.logWriterList.size)
        assertTrue(config.logWriterList[0] is CrashlyticsLogger)
        // The Crashlytics log must hold the start line naming this app instance.
        assertTrue(FirebaseCrashlytics.getInstance().logs.any { it.contains("Init started app=$app") })

        assertSame(app, AppContext.app)
        assertEquals(AppName.VPT, AppContext.appName)
        assertEquals(1, AppContext.version)
        assertEquals("1.0", AppContext.appTag)
        assertNotNull(AppContext.networkStateMonitor)
        assertEquals(MainActivity::class, AppContext.auctionConfig())
    }

    @Test
    fun secondStartThrows() {
        val app = RuntimeEnvironment.getApplication() as App
        val second = attached(App(), app)
        // The first app's onCreate already started Koin, so this second start throws.
        assertThrows(KoinAlreadyStartedException::class.java) { second.onCreate() }
    }

    @Test
    fun otherPackageNameStopsTheStart() {
        val app = RuntimeEnvironment.getApplication() as App
        // Released first, so the second onCreate fails on the package name and not on Koin already
        // being started.
        TestContainer.release()
        val other = attached(App(), object : ContextWrapper(app) {
            override fun getPackageName() = "com.example.other"
        })
        val error = assertThrows(IllegalArgumentException::class.java) { other.onCreate() }
        assertEquals("Couldn't set AppName for package:com.example.other", error.message)
    }

    /** Gives a second App a base context, as Android does before onCreate. */
    private fun attached(app: App, base: Context): App {
        // attachBaseContext is protected in ContextWrapper, so it is called by reflection with
        // access enabled; an App built with its constructor has no base context otherwise.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, base)
        return app
    }
}
