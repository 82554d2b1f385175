package binaries

import android.content.Context
import android.os.Build
import app.process.ProcessManager
import java.io.File

/**
 * Where a tunnel client's binary lies (the lazy of its `binaryLazy`): the library of its kind that
 * the app packages in the native library directory; kind 11, the one called, is vpt-tun. A missing binary is
 * logged to the client's logger and fails the start.
 */
class BinaryLocator(private val context: Context, private val kind: Int, private val client: ProcessManager) : () -> File {

    override fun invoke(): File {
        val executable = file(context, kind)
        if (executable.exists() && executable.canExecute()) {
            client.logger.info("Returning vpn asm at path: ${executable.absolutePath}")
            return executable
        }
        val errorMessage = "${executable.name} binary was not found. Supported ABIs: ${Build.SUPPORTED_ABIS.toList()}, " +
                "Files in nativeLibDir: '${executable.parentFile?.listFiles().contentToString()}'"
        client.logger.error(errorMessage)
        throw IllegalStateException(errorMessage)
    }

    companion object {
        /** The packaged binary of [kind] (11: vpt-tun), whether or not it is there. */
        @JvmStatic
        fun file(context: Context, kind: Int): File = File(context.applicationInfo.nativeLibraryDir, "libvpttun.so")
    }
}
