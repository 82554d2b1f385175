/*
 * Sets the process up at launch. It starts the dependency container with all of AppModules,
 * preloads stored data, sends the shared logger's lines to crash reporting and the database, and
 * records the app name and version on the shared AppContext. The order in onCreate matters:
 * DataStorePreloader and LitDao are looked up from the container, so it must already be started,
 * and the essential preload finishes before the rest of start-up continues. The companion gives
 * static callers the running App, its debug flag, its foreground state and a version string.
 */
package com.cytabex.vpntube

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import app.bootstrap.AppContext
import app.di.AppModules
import appcore.AppName
import crashlytics.CrashlyticsLogger
import deps.DependencyProvider
import diapp.KoinAppBuilder
import dicontext.AppKoinContext
import dierror.KoinAlreadyStartedException
import dilookup.KoinLookup
import dispatch.AppDispatchers
import io.sentry.clientreport.ReportFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.LogLevel
import app.logging.LogWriter
import app.logging.Logger2
import app.host.LitDao
import logger.DatabaseLogger
import app.network2.NetworkStateMonitor
import app.vpn.DataStorePreloader
import ads.util.RemoteConfigManager
import ads.storage.SecureStorage
import app.datastore.PrefsCache

/**
 * Serves DependencyProvider by forwarding to AppContext, the same shared object that the companion
 * reads.
 */
class App : Application(), DependencyProvider {

    /**
     * AppContext is a shared object, so the fields that onCreate sets on it can be read from
     * anywhere in the process.
     */
    val core = AppContext

    /** The router of the older version's fragment screens. */
    val router = k.a.a.f_2()

    override fun getDependencies() = core.getDependencies()

    override fun onCreate() {
        super.onCreate()
        val mainActivityClass = MainActivity::class
        // This is built here but only applied inside the synchronized block below, after the new
        // container has been registered globally.
        val koinDeclaration: KoinAppBuilder.() -> Unit = { androidContext(this@App); modules(AppModules.all) }
        // This is set first, so getInstance and getContext work for everything that runs later in
        // onCreate.
        core.app = this

        RemoteConfigManager.registerUpdateListener()

        // The dependency container may only be started once per process
        synchronized(AppKoinContext) {
            val koinApplication = KoinAppBuilder()
            // A second start in the same process throws rather than replacing the container that
            // is already registered.
            if (AppKoinContext.koin != null) {
                throw KoinAlreadyStartedException("A Koin Application has already been started")
            }
            // The container is registered globally before the modules are declared and before
            // eager instances are created.
            AppKoinContext.koin = koinApplication.koin
            koinDeclaration(koinApplication)
            // Eager definitions are built here, while the lock is still held.
            koinApplication.koin.createEagerInstances()
        }

        // This is resolved from the root scope with no qualifier, so it needs the container
        // started just above.
        val preloader: DataStorePreloader =
            KoinLookup.koin().scopeRegistry.rootScope.get(DataStorePreloader::class, null)
        // The partial preload is launched and not awaited, so it may still be running when
        // onCreate returns.
        core.appScope.launch(AppDispatchers.background) { preloader.preloadPartially() }

        val sharedLogger = Logger2.shared
        val severityConfig = sharedLogger.mutableConfig
        // Each change to the shared config is made while holding a lock on the config object
        // itself.
        synchronized(severityConfig) {
            severityConfig.minSeverity = LogLevel.Info
        }
        // The database writer keeps the lines that the logs screen shows.
        val databaseLogger = DatabaseLogger(lazy { KoinLookup.koin().scopeRegistry.rootScope.get(LitDao::class, null) }, core.appScope)
        // Each line goes to both writers, and assigning the list replaces any writers that were
        // set before.
        val logWriters = arrayOf<LogWriter>(CrashlyticsLogger(ReportFormatter()), databaseLogger)
        val writersConfig = sharedLogger.mutableConfig
        val writerList = logWriters.toList()
        synchronized(writersConfig) {
            writersConfig.logWriterList = writerList
        }

        // This blocks the calling thread until the essential preload completes, so the code after
        // it runs with that data loaded.
        runBlocking { preloader.preloadEssential() }

        // Any package name other than the two listed stops start-up with an exception.
        when (packageName) {
            "com.cytabex.vpntube" -> core.appName = AppName.VPT
            "com.cytabex.vpntube.pro" -> core.appName = AppName.VPT_PRO
            else -> throw IllegalArgumentException("Couldn't set AppName for package:$packageName")
        }

        try {

            // Flags of 0 request no extra details. If the lookup fails, the error is only logged
            // and version and appTag are left unchanged.
            val pInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, 0)
            core.version = pInfo.versionCode
            // A null versionName is stored as "Undefined".
            core.appTag = pInfo.versionName ?: "Undefined"

        } catch (e: PackageManager.NameNotFoundException) {

            Log.e("Core", "Couldn't initialize versionName and versionCode.", e)
        }

        // The stores' start-up wipes (PrefsCache's and SecureStorage's) run now, before the
        // consent step stores its choice in the default shared preferences.
        PrefsCache.instance
        SecureStorage.instance

        val logger = core.logger
        val message = "Init started app=$this"
        val tag = logger.tag
        val severity = LogLevel.Info
        // Only hand the message on when the configured level lets it through
        if (logger.config.minSeverity <= severity) {
            logger.log(severity, tag, message, null)
        }

        core.networkStateMonitor = NetworkStateMonitor(this)

        // This stores a function that returns MainActivity's class, not an activity instance.
        core.auctionConfig = { mainActivityClass }
    }

    companion object {

        const val ZERO_VALUE = 0

        // The static access of the older version's Java classes.
        @JvmStatic
        fun getInstance(): App = AppContext.app as App

        /**
         * This returns the same object as getInstance, typed as a Context.
         */
        @JvmStatic
        fun getContext(): android.content.Context = getInstance()

        /**
         * True when the installed build has the debuggable flag set in its application info.
         */
        @JvmStatic
        fun isDebug(): Boolean =
            getInstance().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

        @JvmStatic
        fun isForeground(): Boolean {
            // This fills the record for this process. Lower importance values mean more important,
            // so a merely visible process (value 200, above foreground's 100) returns false.
            val info = android.app.ActivityManager.RunningAppProcessInfo()
            android.app.ActivityManager.getMyMemoryState(info)
            return info.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

        /**
         * For example, an appTag of "1.2" with a version of 12 gives "1.2 (12)".
         */
        @JvmStatic
        fun getDebugInfo(): String = "${AppContext.appTag} (${AppContext.version})"
    }
}
