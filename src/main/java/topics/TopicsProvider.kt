/*
 * Chooses a topics client from the device SDK level and its ad-services extension version, and
 * exposes a topics fetch as a ListenableFuture. create checks the T extension, read only on SDK 33
 * and up, before the S extension, read only on SDK 31 and 32. It returns null when no branch
 * matches or loading fails with NoClassDefFoundError. fetchTopics runs its block on the main
 * dispatcher and turns the resulting Deferred into a future.
 */
package topics

import android.content.Context
import android.os.Build
import android.util.Log

import com.google.common.util.concurrent.ListenableFuture

import adservices.TopicsManagerLoader
import app.state.VpnTaskLambda
import kotlinx.coroutines.CoroutineDispatcher as CoroutineContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import futures.ScopeBase
import io.sentry.config.a_2
import sdkext.ExtensionVersionS
import sdkext.ExtensionVersionT
import topicsmodel.LoadType
import topicsmodel.TopicsClient
import topicsmodel.TopicsResult

class TopicsProvider(@JvmField val impl: a_2) {
    /**
     * The work runs on the main dispatcher and is returned as a ListenableFuture.
     */
    fun fetchTopics(request: LoadType): ListenableFuture<TopicsResult> {
        val dispatcher: CoroutineContextHolder = Dispatchers.Default
        // The scope has no parent job and async starts at once, so the work is not tied to any
        // caller's scope.
        return ScopeBase.toListenableFuture(
            CoroutineScope(Dispatchers.Main).async(
                block = VpnTaskLambda(this, request, null, 20)
            )
        )
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            val sdkInt = Build.VERSION.SDK_INT
            // Branches are tried in order, so the highest threshold wins: T version 11 or more
            // passes argument 2, 5 to 10 passes 4, and exactly 4 passes 3. For example, T version
            // 7 fails the first test and passes the second, giving 4. With T version 1 to 3 on SDK
            // 33, the S tests read 0 and create returns null.
            val manager: a_2? = when {
                (if (sdkInt >= 33) ExtensionVersionT.version() else 0) >= 11 ->
                    TopicsClient(context, 2)

                (if (sdkInt >= 33) ExtensionVersionT.version() else 0) >= 5 ->
                    TopicsClient(context, 4)

                (if (sdkInt >= 33) ExtensionVersionT.version() else 0) == 4 ->
                    TopicsClient(context, 3)

                (if (sdkInt == 31 || sdkInt == 32) ExtensionVersionS.version() else 0) >= 11 -> {
                    val loader = TopicsManagerLoader(context, 1)
                    // A missing class is logged with the S version and becomes a null manager
                    // instead of an exception.
                    try {
                        loader.invoke(context) as a_2?
                    } catch (e: NoClassDefFoundError) {
                        val currentSdk = Build.VERSION.SDK_INT
                        Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=${if (currentSdk == 31 || currentSdk == 32) ExtensionVersionS.version() else 0}")
                        null
                    }
                }

                (if (sdkInt == 31 || sdkInt == 32) ExtensionVersionS.version() else 0) >= 9 -> {
                    val loader = TopicsManagerLoader(context, 2)
                    try {
                        loader.invoke(context) as a_2?
                    } catch (e: NoClassDefFoundError) {
                        val currentSdk = Build.VERSION.SDK_INT
                        Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=${if (currentSdk == 31 || currentSdk == 32) ExtensionVersionS.version() else 0}")
                        null
                    }
                }

                else -> null
            }

            return manager?.let { TopicsProvider(it) }
        }
    }
}
