// Koin's Koin (the started container) under its renamed name a4.a0_2, a thin name over the app's
// container (the container role of app.ads.wrapper.ViewHolderState): e is its scope registry.
package a4

import app.ads.wrapper.ViewHolderState

class a0_2(@JvmField val container: ViewHolderState) {
    @JvmField
    val e: ku.a_2 = ku.a_2(container.scopeRegistry)
}
