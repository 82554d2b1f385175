package initializers

import app.bootstrap.AppContext
import java.io.File

/** The folder of the Xray core's assets: the external files' "assets", or the app's own when there is none. */
object AssetDirInitializer : () -> File {
    override fun invoke(): File = AppContext.app.getExternalFilesDir("assets") ?: AppContext.app.getDir("assets", 0)
}
