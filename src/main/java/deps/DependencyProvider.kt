package deps

import app.ads.wrapper.ViewHolderState
import dilookup.KoinLookup

/**
 * A class that takes its dependencies from the container (Koin's KoinComponent); by default the
 * started one.
 */
interface DependencyProvider {
  fun getDependencies(): ViewHolderState = KoinLookup.koin()
}
