/*
 * Runs one of several lazily invoked actions, chosen by an integer kind and using the stored
 * Context. The actions locate the VPN executable, resolve the Firebase sessions datastore files,
 * fetch consent information, finish an Activity, call DeviceManager.rateApp, fetch ad DAOs, or
 * build the ad-settings datastore path. Each invocation recomputes its result, and nothing is
 * cached in the class. Results come back as Any?, so callers must cast them to the type their kind
 * produces.
 */
package app.background

import java.io.File
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.datastore.dataStoreFile
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.vv.ads.data.db.AdDb
import com.vv.ovpn.OvpnProcessClient
import ads.util.DeviceManager
import app.logging.LogLevel
import okio.Path.Companion.toPath

/**
 * kind is fixed at construction. Values 0 to 7 select their own branch, and any other value falls
 * through to the ad-settings path.
 */
class LazyInitAction(private val kind: Int, private val context: Context) : Function0<Any?> {

    override fun invoke(): Any? {
        val context = context
        var file: File?
        when (kind) {
            0 -> {
                val logger = OvpnProcessClient.TAG
                val nativeLibDir = context
                    .applicationInfo.nativeLibraryDir
                    .let(::File)
                val executable = File(nativeLibDir, "libovpnexec.so")

                // The packaged native library is used when it exists and can be executed;
                // otherwise the VpnBinaries fallback is tried.
                if (executable.exists() && executable.canExecute()) {
                    val message = "Returning vpn asm at path: ${executable.absolutePath}"
                    // The message is logged only when the logger's minimum severity is Info or
                    // lower.
                    if (logger.config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, message, null)
                    }
                    return executable
                }

                val fallback = VpnBinaries.pieBinaryBath(context)
                // When neither binary is found, the error lists the supported ABIs and the native
                // library directory contents, is logged at Error, and is thrown as
                // IllegalStateException.
                if (fallback == null) {
                    val supportedAbis = Build.SUPPORTED_ABIS.toList()

                    val errorMessage = "libovpnexec.so binary was " +
                            "not found. Supported ABIs: $supportedAbis, " +
                            "BinType: libovpnexec.so. " +
                            "Files in nativeLibDir: '${nativeLibDir.listFiles().contentToString()}'"

                    if (logger.config.minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, errorMessage, null)
                    }
                    throw IllegalStateException(errorMessage)
                }

                return fallback
            }

            1 -> {

                // Kinds 1 and 2 differ only in the file name; the same File is passed to
                // MainModule.b and then returned.
                val datastore = context
                    .dataStoreFile("firebaseSessions/sessionConfigsDataStore.data")

                file = datastore
                FirebaseSessionsComponent.MainModule.b(datastore)

                return file
            }

            2 -> {

                val ds = context
                    .dataStoreFile("firebaseSessions/sessionDataStore.data")

                file = ds
                FirebaseSessionsComponent.MainModule.b(ds)

                return file
            }
            3 -> return UserMessagingPlatform.getConsentInformation(context)
            4 -> {
                // Kind 4 requires the Context to be an Activity; any other Context throws
                // ClassCastException here.
                val activity = context as Activity
                activity.finish()
                return Unit
            }
            5 -> {
                DeviceManager.rateApp(context)
                return Unit
            }

            // Kinds 6 and 7 both obtain the database through AdDb.getInstance and return a
            // different DAO from it.
            6 -> return AdDb.getInstance(context).getAdDao()
            7 -> return AdDb.getInstance(context).getAdCacheDao()
            else -> {

                // The path is converted to an okio Path with normalize = false, so the absolute
                // path is kept exactly as the datastore file reports it.
                val datastore = context
                    .dataStoreFile("ad-settings.pb")

                return datastore.absolutePath.toPath(normalize = false)
            }
        }
    }
}
