package dicontext

import app.ads.wrapper.ViewHolderState

/**
 * The process-wide started container (Koin's GlobalContext); null until the app starts it.
 */
object AppKoinContext {
  @JvmStatic var koin: ViewHolderState? = null
}
