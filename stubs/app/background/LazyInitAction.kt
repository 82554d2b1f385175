// Holds kind 0 of the first commit's merged app/background/LazyInitAction (src/pending: its other
// kinds need Firebase sessions' FirebaseSessionsComponent and com.vv.ads.data.db.AdDb, not built
// yet) under the class's name: where the OpenVPN binary lies, the packaged libovpnexec.so in the
// native library directory. Its first-commit form falls back to the PIE binary copied from the
// assets (VpnBinaries.pieBinaryBath, ReferenceAdapter kind 0, not built either). It goes when that class comes in.
package app.background

import android.content.Context
import android.os.Build
import app.logging.LogLevel
import com.vv.ovpn.OvpnProcessClient
import java.io.File

class LazyInitAction(private val kind: Int, private val context: Context) : Function0<Any?> {

    override fun invoke(): Any? {
        val logger = OvpnProcessClient.TAG
        val nativeLibDir = File(context.applicationInfo.nativeLibraryDir)
        val executable = File(nativeLibDir, "libovpnexec.so")
        if (executable.exists() && executable.canExecute()) {
            if (logger.config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "Returning vpn asm at path: ${executable.absolutePath}", null)
            }
            return executable
        }
        val errorMessage = "libovpnexec.so binary was not found. Supported ABIs: ${Build.SUPPORTED_ABIS.toList()}, " +
                "BinType: libovpnexec.so. Files in nativeLibDir: '${nativeLibDir.listFiles().contentToString()}'"
        if (logger.config.minSeverity <= LogLevel.Error) {
            logger.log(LogLevel.Error, logger.tag, errorMessage, null)
        }
        throw IllegalStateException(errorMessage)
    }
}
