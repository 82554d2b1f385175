package app.modules

import app.setup.ModuleSetup
import modules.ModuleSpec

/**
 * The feature modules that the root module (`ModuleSetup` 11) includes, each with its body in
 * `ModuleSetup`: the backend APIs (24), the app's database (26), the repositories (27) and the ads
 * (10).
 */
object FeatureModules {
    @JvmField
    val first = ModuleSpec().also { ModuleSetup(24).invoke(it) }

    @JvmField
    val second = ModuleSpec().also { ModuleSetup(26).invoke(it) }

    @JvmField
    val third = ModuleSpec().also { ModuleSetup(27).invoke(it) }

    @JvmField
    val fourth = ModuleSpec().also { ModuleSetup(10).invoke(it) }
}
