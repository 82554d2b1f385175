package dilookup

import app.ads.wrapper.ViewHolderState
import dicontext.AppKoinContext

object KoinLookup {

  /** The started container; throws when none has been started. */
  @JvmStatic
  fun koin(): ViewHolderState = AppKoinContext.koin ?: throw IllegalStateException("KoinApplication has not been started")
}
