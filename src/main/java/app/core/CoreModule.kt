package app.core

import app.setup.ModuleSetup
import modules.ModuleSpec

/** The core module: its body is `ModuleSetup` 23 (the app scope, settings store, API client, Json). */
object CoreModule {
    @JvmField
    val module = ModuleSpec().also { ModuleSetup(23).invoke(it) }
}
