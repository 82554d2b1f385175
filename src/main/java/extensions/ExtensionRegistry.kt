package extensions

import app.ads.wrapper.ViewHolderState

/**
 * The container's extensions (Koin's ExtensionManager); the app registers none.
 */
class ExtensionRegistry(@JvmField val koin: ViewHolderState)
