package vpn

import android.content.Context
import app.logging.Logger2
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import kotlinx.coroutines.CoroutineScope
import profiles.Profile

/** A tunnel back end that runs in the app's process (XRayProcessClient) and reports to [callbacks]. */
abstract class VpnProcessClient(@JvmField val context: Context, @JvmField val callbacks: VpnProcessCallbacks) {

    /** Set when a stop is asked for. */
    @JvmField
    @Volatile
    var stopped: Boolean = false

    abstract fun getWorkingDirectory(): File

    abstract fun getLogger(): Logger2

    @Throws(IOException::class, URISyntaxException::class)
    abstract fun startTunnel(profile: Profile)

    abstract fun stopTunnel(coroutineScope: CoroutineScope)

    fun onStopped() {
        getLogger().info("Tunnel stopped")
    }
}
