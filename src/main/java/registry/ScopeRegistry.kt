package registry

import app.ads.wrapper.ViewHolderState
import qualifiers.NamedQualifier
import qualifiers.ScopeQualifier
import scopes.ScopeInstance
import java.util.concurrent.ConcurrentHashMap

/**
 * The container's scopes (Koin's ScopeRegistry): the known scope qualifiers, the open scopes by id
 * and the root scope, which every other scope links to.
 */
class ScopeRegistry(@JvmField val koin: ViewHolderState) {
  @JvmField val scopeDefinitions = HashSet<ScopeQualifier>()
  @JvmField val scopes = ConcurrentHashMap<String, ScopeInstance>()
  @JvmField val rootScope = ScopeInstance(rootQualifier, ROOT_SCOPE_ID, true, null, koin)

  init {
    scopeDefinitions.add(rootQualifier)
    scopes[ROOT_SCOPE_ID] = rootScope
  }

  companion object {
    const val ROOT_SCOPE_ID = "_root_"

    /** The scope qualifier of every definition made at a module's top level. */
    @JvmField val rootQualifier: ScopeQualifier = NamedQualifier(ROOT_SCOPE_ID)
  }
}
