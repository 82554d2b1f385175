package app.core

import android.app.Application
import app.bootstrap.AppContext

/** The application under the name that the reward's close callback reads it by. */
object App {
    @JvmStatic
    fun instance(): Application = AppContext.app
}
