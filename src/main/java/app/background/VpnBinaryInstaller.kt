package app.background

import android.content.Context
import java.io.File

/**
 * Copies the PIE OpenVPN binary from the assets (ReferenceAdapter kind 0 is its body); the
 * fallback of LazyInitAction kind 0 when no packaged libovpnexec.so runs.
 */
object VpnBinaryInstaller {
    private val install = ReferenceAdapter(1, this, VpnBinaryInstaller::class.java, "pieBinaryBath",
        "pieBinaryBath(Landroid/content/Context;)Ljava/io/File;", 0, 0)

    fun pieBinaryBath(context: Context): File? = install.invoke(context) as File?
}

typealias VpnBinaries = VpnBinaryInstaller
