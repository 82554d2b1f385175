/*
 * Maps an integer index to one dependency built from a shared ServiceLocator, so one zero-argument
 * function class can serve as the provider for many services. Each invoke reads what it needs from
 * the container at call time, not when the factory is built, so those container members must be
 * usable by the first call. Most branches wire a new object from container members and Android
 * module pieces. A few return container values directly or hand back other factories. Case 12
 * reuses this class with indices 9 and 10 to give the video downloader settings suppliers that
 * read the configuration when called.
 */
package ad.measurement

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Creates the dependency selected by [index] from the [container].
 */
class ServiceFactory2(
    val container: ServiceLocator,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is cached here, so a branch that calls a constructor yields a new object on every
     * call, while branches 0, 9, 10 and 11 return values taken from the container or its
     * configuration.
     */
    override fun invoke(): Any? {

        return when (index) {
            0 -> container.coreComponent
            1 -> {
                val preferences = container.androidModule.sharedPreferences
                PreferencesStore(preferences)
            }
            2 -> {
                val networkService = container.networkService
                val connectionStateProvider = container.connectionStateProvider
                NetworkRequestManager(networkService, connectionStateProvider)
            }
            // Indices 3 and 5 return a ServiceFactory bound to the same container with its own
            // index 0 or 1, rather than an object wired in this method.
            3 -> ServiceFactory(container, 0)
            4 -> {
                // The network client is resolved before the service is created
                container.networkClient
                NetworkService()
            }
            5 -> ServiceFactory(container, 1)
            6 -> {
                val androidModule = container.androidModule
                val context = androidModule.context
                val resolver = androidModule.contentResolver
                ContentResolverReader(context, resolver)
            }
            7 -> {
                val androidModule = container.androidModule
                val context = androidModule.context
                val displayMeasurement = androidModule.displayMeasurement
                val deviceFieldsWrapper = androidModule.deviceFieldsWrapper
                DisplayDeviceInfo(context, displayMeasurement, deviceFieldsWrapper)
            }
            8 -> {
                val cacheDirectoryProvider = container.cacheDirectoryProvider
                VideoRepository(cacheDirectoryProvider)
            }
            // The settings come through sdkConfiguration.get() on each invoke, so every call sees
            // whatever that holder returns at that moment.
            9 -> container.sdkConfiguration.get().cacheSettings
            10 -> container.sdkConfiguration.get().downloadSettings
            11 -> {
                val configuration = container.sdkConfiguration.get()
                // A null configuration, a null videoPlayerConfig or a null type all fall back to
                // EXO_PLAYER; for example, with no videoPlayerConfig set, the logged and returned
                // type is EXO_PLAYER.
                val videoPlayerType = configuration?.videoPlayerConfig?.videoPlayerType
                    ?: VideoPlayerType.EXO_PLAYER
                Logger.log("Video player type: $videoPlayerType", null)
                videoPlayerType
            }
            12 -> {
                val job = `is`.b0_2.e()
                val dispatcher = Dispatchers.IO
                // The scope joins the job from b0_2.e() with Dispatchers.IO, and the same IO
                // dispatcher is passed to the local store and to the downloader.
                val scope = CoroutineScope(job + dispatcher)
                val context = AppContext.get()
                val localStore = a4.a0_2(context, dispatcher)
                bt.l0_2()
                val firstRegistry = ConcurrentRegistry()
                val secondRegistry = ConcurrentRegistry()
                ConcurrentHashMap<Any, Any>()
                val thirdRegistry = ConcurrentRegistry()
                // With indices 9 and 10 these factories act as settings suppliers: each time the
                // downloader invokes one, it rereads cacheSettings or downloadSettings from the
                // configuration then, instead of receiving a snapshot taken here.
                val cacheSettingsProvider = ServiceFactory2(container, 9)
                val downloadSettingsProvider = ServiceFactory2(container, 10)
                VideoDownloader(
                    scope,
                    localStore,
                    firstRegistry,
                    thirdRegistry,
                    secondRegistry,
                    dispatcher,
                    cacheSettingsProvider,
                    downloadSettingsProvider
                )
            }
            13 -> {
                val configuration = container.sdkConfiguration.get()
                ConfigurationProvider(configuration)
            }
            14 -> {
                val assetStore = container.assetStore
                val videoRepository = container.videoRepository
                VideoPlayerFactory(videoRepository, assetStore)
            }
            15 -> {
                val assetStore = container.assetStore
                AssetLoader(assetStore)
            }
            16 -> {
                val context = container.androidModule.context
                val reference = container.sdkConfiguration
                ConfigurationMonitor(context, reference)
            }
            17 -> {
                val context = container.androidModule.context
                SystemServiceProvider(context)
            }
            18 -> {
                val androidModule = container.androidModule
                val context = androidModule.context
                val deviceInfoSource = androidModule.deviceInfoSource
                val identifierProvider = container.identifierProvider
                val environmentInfo = androidModule.environmentInfo
                DeviceDataCollector(context, deviceInfoSource, identifierProvider, environmentInfo)
            }
            19 -> {
                val systemServiceProvider = container.systemServiceProvider
                val contentResolverReader = container.contentResolverReader
                IdentifierProvider(systemServiceProvider, contentResolverReader)
            }
            20 -> {
                val packageManager = container.androidModule.context.packageManager
                PackageInfoProvider(packageManager)
            }
            21 -> {
                val context = container.androidModule.context
                ConnectionStateProvider(context)
            }
            else -> {
                // Any index outside 0 to 21, including a negative one or one above 21, lands here
                // and yields a CacheDirectoryProvider for the Android context.
                val context = container.androidModule.context
                CacheDirectoryProvider(context)
            }
        }
    }
}
