package resolution

import app.ads.wrapper.AdWrapper
import injectparams.DefinitionParameters
import kotlin.reflect.KClass
import qualifiers.ScopeQualifier
import scopes.ScopeInstance

/**
 * One lookup in progress (Koin's ResolutionContext): the logger, the scope asked, the type and
 * qualifier asked for and the parameters given, if any.
 */
class ResolutionContext(
  @JvmField val logger: AdWrapper,
  @JvmField val scope: ScopeInstance,
  @JvmField val clazz: KClass<*>,
  @JvmField val qualifier: ScopeQualifier?,
  @JvmField val parameters: DefinitionParameters?,
)
