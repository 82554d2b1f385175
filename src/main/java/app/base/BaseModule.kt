package app.base

import ads.manager.AdsModule
import modules.ModuleSpec

/**
 * The root module's base module, which the first commit lacks: the ad pieces that the ads
 * definitions of `ModuleSetup` 10 build on (`AdsModule.module`: the ad preferences store, the
 * activity tracker, the provider repository and settings loader).
 */
object BaseModule {
    @JvmField
    val module: ModuleSpec = AdsModule.module
}
